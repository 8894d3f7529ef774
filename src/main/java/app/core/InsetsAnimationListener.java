/*
 * Drives an insets animation from a ValueAnimator. On each frame it pushes the animator's fraction
 * into the animation, builds insets that blend start and end values for the types in typeMask, and
 * dispatches them to view with the animation as progress. Types outside the mask keep their
 * startInsets values unchanged.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation animation;
    public final WindowInsetsState startInsets;
    public final WindowInsetsState endInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationListener(InsetsAnimation animation, WindowInsetsState startInsets, WindowInsetsState endInsets, int typeMask, View view) {
        this.animation = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        InsetsAnimation animationState = this.animation;
        float fraction = animator.getAnimatedFraction();
        animationState.impl.setFraction(fraction);
        float interpolated = animationState.impl.getInterpolatedFraction();
        // API 30 and above use the InsetsBuilder30 variant; both start from startInsets.
        InsetsBuilder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new InsetsBuilder30(this.startInsets) : new InsetsBuilder(this.startInsets);
        // Walks the nine single-bit type values 1, 2, 4 up to 256.
        for (int i = 1; i <= 256; i <<= 1) {
            InsetsData startData = this.startInsets.data;
            if ((i & this.typeMask) == 0) {
                builder.setInsets(i, startData.getInsets(i));
            } else {
                Insets start = startData.getInsets(i);
                Insets end = this.endInsets.data.getInsets(i);
                float remainingFraction = 1.0f - interpolated;
                // Each edge comes to roughly end + (start − end) × interpolated, computed as start
                // minus a truncated remainder. Example: start.left 0, end.left 100, interpolated
                // 0.25 gives remaining (int)(−74.5) = −74, so left is 74; results below 0 are
                // raised to 0.
                int leftRemaining = (int) (((start.left - end.left) * remainingFraction) + 0.5d);
                int topRemaining = (int) (((start.top - end.top) * remainingFraction) + 0.5d);
                int rightRemaining = (int) (((start.right - end.right) * remainingFraction) + 0.5d);
                int bottomRemaining = (int) (((start.bottom - end.bottom) * remainingFraction) + 0.5d);
                int left = Math.max(0, start.left - leftRemaining);
                int top = Math.max(0, start.top - topRemaining);
                int right = Math.max(0, start.right - rightRemaining);
                int bottom = Math.max(0, start.bottom - bottomRemaining);
                // The start Insets object is reused when no edge changed.
                if (left != start.left || top != start.top || right != start.right || bottom != start.bottom) {
                    start = Insets.of(left, top, right, bottom);
                }
                builder.setInsets(i, start);
            }
        }
        InsetsAnimationHelper.dispatchProgress(this.view, builder.build(), Collections.singletonList(this.animation));
    }
}
