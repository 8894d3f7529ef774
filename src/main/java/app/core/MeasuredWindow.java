package app.core;

import android.graphics.Rect;

/** The bounds of a measured window. */
public final class MeasuredWindow {
    public final Rect bounds;

    public MeasuredWindow(Rect bounds) {
        this.bounds = bounds;
    }
}
