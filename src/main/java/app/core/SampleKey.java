package app.core;

/** The key that latency samples are grouped by. */
public final class SampleKey {
    public final String name;

    public SampleKey(String name) {
        this.name = name;
    }
}
