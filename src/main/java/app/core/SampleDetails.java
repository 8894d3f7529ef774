/*
 * Fixes kind at construction; count, key and summary start at zero and null.
 */
package app.core;

/** Details of aggregated samples. */
public final class SampleDetails {
    public final int kind;
    public int count;
    public SampleKey key;
    public LatencySummary summary;

    public SampleDetails(int kind) {
        this.kind = kind;
    }
}
