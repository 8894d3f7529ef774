/*
 * Wraps WindowInsets in a WindowInsetsImpl bound to this state; wrap takes a view but builds from
 * the insets alone.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

/**
 * A window's insets, read per type through data.
 */
public final class WindowInsetsState {
    public final InsetsData data;

    public WindowInsetsState(WindowInsets insets) {
        this.data = new WindowInsetsImpl(this, insets) {
        };
    }

    public static WindowInsetsState wrap(View view, WindowInsets insets) {
        return new WindowInsetsState(insets);
    }
}
