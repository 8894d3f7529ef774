package app.core;

/** Statistics of latency samples: mean and the 100th (max), 75th, 50th (median), 25th and 0th (min) percentiles. */
public final class LatencyStats {
    public long mean;
    public long max;
    public long p75;
    public long median;
    public long p25;
    public long min;
}
