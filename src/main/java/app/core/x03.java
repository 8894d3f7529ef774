package app.core;

/**
 * A message builder, kind telling which message type it builds; it works on a new instance of
 * that type.
 */
public final class x03 {
    public final int kind;
    public final ao2 instance;

    public x03(int kind, ao2 defaultInstance) {
        this.kind = kind;
        this.instance = (ao2) defaultInstance.m(4, null);
    }
}
