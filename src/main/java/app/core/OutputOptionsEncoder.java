/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputOptionsEncoder {

    public static final OutputOptionsEncoder INSTANCE = new OutputOptionsEncoder();
}
