package app.core;

import app.core.f50;
import app.core.ur1;

public final class BorderStroke {
    public final float width;
    public final ur1 brush;


    public BorderStroke(final float width, final ur1 brush) {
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
        return f50.a(this.width, borderStroke.width) && this.brush.equals(borderStroke.brush);
    }

    @Override
    public final int hashCode() {
        return this.brush.hashCode() + Float.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + f50.b(this.width) + ", brush=" + this.brush + ')';
    }
}
