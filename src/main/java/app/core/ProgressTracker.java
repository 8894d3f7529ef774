package app.core;

/**
 * Accumulates progress toward a known total.
 */
public final class ProgressTracker {
    public long done;
    public long total;

    public final void addProgress(long amount) {
        done += amount;
        if (total > 0) {
            long percent = done * 100L / total;
        }
    }
}
