/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputRecordEncoder {

    public static final OutputRecordEncoder INSTANCE = new OutputRecordEncoder();
}
