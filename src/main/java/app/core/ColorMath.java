package app.core;

public final class ColorMath {
    /** Multiplies the colour's alpha by alpha; NaN or 1 and above keep the colour. */
    public static long applyAlpha(long color, float alpha) {
        if (Float.isNaN(alpha) || alpha >= 1.0f) {
            return color;
        }
        int argb = ColorConvert.toArgb(color);
        int a = Math.round((argb >>> 24) * alpha);
        return ((long) ((a << 24) | (argb & 0xFFFFFF))) << 32;
    }
}
