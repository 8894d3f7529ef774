/*
 * Draws a bitmap on a draw scope's canvas with a new Paint whose SRC_IN colour filter turns every
 * pixel the tint colour while keeping the image's alpha.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TextDrawer {
    /** Draws the image at (left, 0), tinted with the style's colour. */
    public static void draw(DrawScope scope, Bitmap image, PaintStyle tint, float left, Object unused, int defaults) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(ColorConvert.toArgb(tint.color), PorterDuff.Mode.SRC_IN));
        scope.canvas.drawBitmap(image, left, 0.0f, paint);
    }
}
