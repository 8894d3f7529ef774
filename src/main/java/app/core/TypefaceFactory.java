package app.core;

import android.graphics.Typeface;

public final class TypefaceFactory {
    /** A null family name gives the default typeface; a null weight is normal (400). */
    public static Typeface create(String familyName, FontWeight weight, int style) {
        return Typeface.create(Typeface.create(familyName, Typeface.NORMAL), weight == null ? 400 : weight.weight, style == 1);
    }
}
