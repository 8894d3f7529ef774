package app.core;

public abstract class pd2 {
    public final Object owner;
    public final int kind;

    protected pd2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
