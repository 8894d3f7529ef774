/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputParamsEncoder {

    public static final OutputParamsEncoder INSTANCE = new OutputParamsEncoder();
}
