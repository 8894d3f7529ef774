/*
 * Pairs a loaded typeface with a flag telling whether it may be cached.
 */
package app.core;

import android.graphics.Typeface;

public final class FontResult {
    public final Typeface typeface;
    public final boolean cacheable;

    public FontResult(Typeface typeface, boolean cacheable) {
        this.typeface = typeface;
        this.cacheable = cacheable;
    }
}
