/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputStatusEncoder {

    public static final OutputStatusEncoder INSTANCE = new OutputStatusEncoder();
}
