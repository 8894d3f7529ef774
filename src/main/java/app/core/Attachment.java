package app.core;

/**
 * One side of a layout element, attached to a side of another element at a margin.
 */
public final class Attachment {
    public enum Kind { NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE }

    public final LayoutElement owner;
    public final Kind kind;
    public Attachment target;
    public int margin;
    public SolverVariable variable;

    public Attachment(LayoutElement owner, Kind kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public int margin() {
        return this.margin;
    }
}
