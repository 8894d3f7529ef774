/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputSummaryEncoder {

    public static final OutputSummaryEncoder INSTANCE = new OutputSummaryEncoder();
}
