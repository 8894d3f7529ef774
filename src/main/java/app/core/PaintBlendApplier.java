package app.core;

import android.graphics.BlendMode;
import android.graphics.Paint;

public enum PaintBlendApplier {
    INSTANCE;

    /** Modes 0 to 28 in BlendMode's order: 0 CLEAR, 3 SRC_OVER, 28 LUMINOSITY. */
    public void apply(Paint paint, int mode) {
        paint.setBlendMode(BlendMode.values()[mode]);
    }
}
