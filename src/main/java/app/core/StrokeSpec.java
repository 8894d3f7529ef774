/*
 * A drawing style's stroke: width, miter limit and integer join and cap codes, all final once
 * constructed.
 */
package app.core;

public final class StrokeSpec extends DrawingStyle {
    public final float width;
    public final float miter;
    /** As PaintHolder.setStrokeJoin and setStrokeCap read them. */
    public final int join;
    public final int cap;

    public StrokeSpec(float width, float miter, int join, int cap) {
        this.width = width;
        this.miter = miter;
        this.join = join;
        this.cap = cap;
    }
}
