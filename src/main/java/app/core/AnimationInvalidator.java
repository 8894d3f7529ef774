/*
 * Redraws a view on each animation frame: it invalidates the parent of the view held by the
 * ViewOwner stored in the holder's value.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final ValueHolder holder;

    public AnimationInvalidator(ValueHolder valueHolder, View view) {
        this.holder = valueHolder;
    }

    /**
     * The holder's value must be a ViewOwner whose view has a View parent, or the casts fail.
     */
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((ViewOwner) this.holder.value).view.getParent()).invalidate();
    }
}
