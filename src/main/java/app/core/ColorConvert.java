package app.core;

/** Colours as longs: the ARGB value in the high 32 bits, the colour space (0, sRGB) in the low. */
public final class ColorConvert {
    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
