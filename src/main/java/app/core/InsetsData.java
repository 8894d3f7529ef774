/*
 * Pairs a platform WindowInsets with its state wrapper: per-type lookups go to the platform
 * insets, the consume calls hand back the wrapper unchanged, nothing is reported consumed, and
 * stable insets are always zero.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public class InsetsData {
    public final WindowInsetsState wrapper;
    public final WindowInsets insets;

    public InsetsData(WindowInsetsState wrapper, WindowInsets insets) {
        this.wrapper = wrapper;
        this.insets = insets;
    }

    public Insets getInsets(int type) {
        return this.insets.getInsets(type);
    }

    public WindowInsetsState withConsumedStable() {
        return this.wrapper;
    }

    public WindowInsetsState withConsumedSystem() {
        return this.wrapper;
    }

    public boolean isConsumed() {
        return false;
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }
}
