package app.core;

/** Details of aggregated samples: count (c), key (b) and summary (d). */
public final class j12 {
    public final int kind;
    public int c;
    public wq2 b;
    public ab3 d;

    public j12(int kind) {
        this.kind = kind;
    }
}
