package app.core;

import android.view.View;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class InsetsAnimationHelper {
    /**
     * Hands the insets and the running animations to the insets animation callbacks of view and
     * its descendants.
     */
    public static void dispatchProgress(View view, WindowInsetsState insets, List<InsetsAnimation> running) {
        ArrayList<WindowInsetsAnimation> animations = new ArrayList<>();
        for (InsetsAnimation animation : running) {
            animations.add(animation.impl);
        }
        view.dispatchWindowInsetsAnimationProgress(insets.data.insets, animations);
    }
}
