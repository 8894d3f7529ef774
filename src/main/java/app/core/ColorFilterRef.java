/*
 * Holds one BlendModeColorFilter in a public final field set at construction.
 */
package app.core;

import android.graphics.BlendModeColorFilter;

public final class ColorFilterRef {
    public final BlendModeColorFilter filter;

    public ColorFilterRef(BlendModeColorFilter filter) {
        this.filter = filter;
    }
}
