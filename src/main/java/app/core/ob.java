package app.core;

/** A log record built from its builder. */
public final class ob {
    public final ad2 builder;
    public final int kind;

    public ob(ad2 builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }
}
