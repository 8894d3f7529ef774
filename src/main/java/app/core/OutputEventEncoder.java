/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputEventEncoder {

    public static final OutputEventEncoder INSTANCE = new OutputEventEncoder();
}
