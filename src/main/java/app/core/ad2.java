package app.core;

/** Builder of a log record: library type (c) and aggregated details (P). */
public final class ad2 {
    public final int kind;
    public xb3 c;
    public br2 P;

    public ad2(int kind) {
        this.kind = kind;
    }
}
