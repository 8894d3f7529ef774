package app.core;

/** Summary of latency statistics. */
public final class LatencySummary {
    public final LatencyStats stats;

    public LatencySummary(LatencyStats stats) {
        this.stats = stats;
    }
}
