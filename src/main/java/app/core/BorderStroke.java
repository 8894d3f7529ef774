/*
 * Immutable value pairing a stroke width with a brush, whose equality, hash and text form are all
 * built from those two fields.
 */
package app.core;

public final class BorderStroke {
    public final float width;
    public final Brush brush;


    public BorderStroke(final float width, final Brush brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderStroke)) {
            return false;
        }
        final BorderStroke borderStroke = (BorderStroke) other;
        // Widths are compared through Dp.areEqual rather than ==. The brush is dereferenced
        // directly, so a null brush throws NullPointerException here and in hashCode.
        return Dp.areEqual(this.width, borderStroke.width) && this.brush.equals(borderStroke.brush);
    }

    @Override
    public final int hashCode() {
        // Equal strokes hash alike because both parts come from the same fields. For example,
        // width 2.0f adds Float.hashCode(2.0f) * 31 to the brush hash.
        return this.brush.hashCode() + Float.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + Dp.format(this.width) + ", brush=" + this.brush + ')';
    }
}
