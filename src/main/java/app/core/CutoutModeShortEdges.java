package app.core;

import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * A cutout policy that forces the content to draw inside the cutout areas on all edges.
 */
public final class CutoutModeShortEdges extends CutoutPolicy {
    @Override
    public void applyCutoutMode(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");

        // Writes the mode straight into the attribute object the window returns.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
