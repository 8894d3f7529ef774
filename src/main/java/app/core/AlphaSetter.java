package app.core;

import android.graphics.Paint;

public final class AlphaSetter {
    /** Sets alpha 0 to 1 as 0 to 255, clamped; NaN changes nothing. */
    public static void apply(Paint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            paint.setAlpha(Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f));
        }
    }
}
