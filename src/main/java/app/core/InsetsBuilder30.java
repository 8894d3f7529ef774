/*
 * From API 30, builds insets with the platform builder seeded from the start insets, so each type
 * keeps its own value instead of being merged into system window insets.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsBuilder30 extends InsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilder30(WindowInsetsState start) {
        super(start);
        this.builder = new WindowInsets.Builder(start.data.insets);
    }

    @Override
    public void setInsets(int type, Insets insets) {
        this.builder.setInsets(type, insets);
    }

    @Override
    public WindowInsetsState build() {
        return new WindowInsetsState(this.builder.build());
    }
}
