/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputInfoEncoder {

    public static final OutputInfoEncoder INSTANCE = new OutputInfoEncoder();
}
