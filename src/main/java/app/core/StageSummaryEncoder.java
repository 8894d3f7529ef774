/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class StageSummaryEncoder {

    public static final StageSummaryEncoder INSTANCE = new StageSummaryEncoder();
}
