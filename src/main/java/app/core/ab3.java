package app.core;

/** Summary of latency statistics. */
public final class ab3 {
    public final d01 stats;

    public ab3(d01 stats) {
        this.stats = stats;
    }
}
