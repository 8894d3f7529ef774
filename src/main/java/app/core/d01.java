package app.core;

/** Statistics of latency samples: mean (c) and the 100th (a_3), 75th (f), 50th (e), 25th (d) and 0th (b) percentiles. */
public final class d01 {
    public long c;
    public long a_3;
    public long f;
    public long e;
    public long d;
    public long b;
}
