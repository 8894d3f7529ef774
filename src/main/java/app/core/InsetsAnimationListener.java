package app.core;

import android.animation.ValueAnimator;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

/**
 * Animator listener that, on every frame, rebuilds the insets by mixing start and end values for
 * the types in typeMask, then dispatches the result.
 */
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
        float b = animationState.impl.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationHelper.DEFAULT_INTERPOLATOR;
        // On API 30 and above a different builder is used.
        InsetsBuilder builder = Build.VERSION.SDK_INT >= 30 ? new InsetsBuilder30(this.startInsets) : new InsetsBuilder(this.startInsets);
        // Walks the single-bit type flags 1, 2, 4 … 256. Types outside typeMask keep their start
        // values.
        for (int i = 1; i <= 256; i <<= 1) {
            int i2 = this.typeMask;
            InsetsData startData = this.startInsets.data;
            if ((i & i2) == 0) {
                builder.setInsets(i, startData.getInsets(i));
            } else {
                Insets start = startData.getInsets(i);
                Insets end = this.endInsets.data.getInsets(i);
                float f3 = 1.0f - b;
                // The difference is scaled by 1 - interpolated fraction and rounded half up. For
                // example, start 100, end 0 and interpolated 0.25 give 75 here and 25 below.
                int i3 = (int) (((start.left - end.left) * f3) + 0.5d);
                int i4 = (int) (((start.top - end.top) * f3) + 0.5d);
                int i5 = (int) (((start.right - end.right) * f3) + 0.5d);
                int i6 = (int) (((start.bottom - end.bottom) * f3) + 0.5d);
                // Clamped at zero, so no side can go negative.
                int max2 = Math.max(0, start.left - i3);
                int max3 = Math.max(0, start.top - i4);
                int max4 = Math.max(0, start.right - i5);
                int max5 = Math.max(0, start.bottom - i6);
                if (max2 != start.left || max3 != start.top || max4 != start.right || max5 != start.bottom) {
                    start = Insets.of(max2, max3, max4, max5);
                }
                builder.setInsets(i, start);
            }
        }
        // Only this one animation is reported with the new insets.
        InsetsAnimationHelper.dispatchProgress(this.view, builder.build(), Collections.singletonList(this.animation));
    }
}
