package app.core;

/** The key that latency samples are grouped by. */
public final class wq2 {
    public final String name;

    public wq2(String name) {
        this.name = name;
    }
}
