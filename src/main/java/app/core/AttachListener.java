/*
 * One object serves as insets listener, animation callback and attach listener, and both insets
 * paths write the same field, so it always holds whichever insets arrived last and passes them on
 * unchanged.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

/** Keeps the last insets a view got, applied or animated, and asks for them again on attach. */
public final class AttachListener extends WindowInsetsAnimation.Callback implements View.OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
    public WindowInsets insets;

    public AttachListener() {
        // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets the animation go on to child views after this
        // callback.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        this.insets = insets;
        return insets;
    }

    /**
     * Runs each animation frame, so between frames the field holds in-progress insets.
     */
    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> animations) {
        this.insets = insets;
        return insets;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
