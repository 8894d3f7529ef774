package app.core;

public final class PaintStyle extends PaintBrush {
    /** As ColorConvert reads it. */
    public final long color;

    public PaintStyle(long color) {
        this.color = color;
    }
}
