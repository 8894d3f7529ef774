/*
 * Wraps one SampleDetails in a public final field set only at construction.
 */
package app.core;

/** Aggregated detection details. */
public final class AggregatedDetection {
    public final SampleDetails details;

    public AggregatedDetection(SampleDetails details) {
        this.details = details;
    }
}
