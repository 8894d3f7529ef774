package app.core;

/** Options of the logger. */
public final class oh1 {
    public final r33 b;

    public oh1(r33 b) {
        this.b = b;
    }
}
