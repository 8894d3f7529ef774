/*
 * Wraps a platform WindowInsetsAnimation, which InsetsAnimationHelper unwraps before dispatching
 * progress.
 */
package app.core;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimation {
    public final WindowInsetsAnimation impl;

    public InsetsAnimation(WindowInsetsAnimation impl) {
        this.impl = impl;
    }
}
