/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputDetailsEncoder {

    public static final OutputDetailsEncoder INSTANCE = new OutputDetailsEncoder();
}
