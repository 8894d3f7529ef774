package app.core;

/** Settings of the logging library: i is true for the thick library. */
public final class r33 {
    public final boolean i;

    public r33(boolean i) {
        this.i = i;
    }
}
