package app.core;

import android.graphics.Insets;

/**
 * Builds insets from per-type values before API 30: the status, navigation and caption bars
 * together make the system window insets.
 */
public class InsetsBuilder {
    public final WindowInsetsState start;
    public Insets system = Insets.NONE;

    public InsetsBuilder(WindowInsetsState start) {
        this.start = start;
    }

    public void setInsets(int type, Insets insets) {
        if ((type & 7) != 0) {
            this.system = Insets.max(this.system, insets);
        }
    }

    public WindowInsetsState build() {
        return new WindowInsetsState(this.start.data.insets.replaceSystemWindowInsets(this.system.left, this.system.top, this.system.right, this.system.bottom));
    }
}
