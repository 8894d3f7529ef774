/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class SourceSummaryEncoder {

    public static final SourceSummaryEncoder INSTANCE = new SourceSummaryEncoder();
}
