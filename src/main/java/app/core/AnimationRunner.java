/*
 * invoke sets isRunning, writes the target value through AnimatableState.coerceValue, clears
 * isRunning and returns the state's current value, all in one call without suspending.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Runs an animation to its end: the state ends at the target, coerced into its bounds. */
public final class AnimationRunner implements Function2 {
    public final AnimatableState state;
    public final TargetedAnimation animation;

    /**
     * Keeps only the state and the animation; the velocity, frame time, extra argument and
     * continuation are not stored.
     */
    public AnimationRunner(AnimatableState state, Object velocity, TargetedAnimation animation, long frameTime, Object unused, Continuation continuation) {
        this.state = state;
        this.animation = animation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        this.state.isRunning.setValue(Boolean.TRUE);
        this.state.targetValue.valueState.setValue(AnimatableState.coerceValue(this.state, this.animation.targetValue));
        this.state.isRunning.setValue(Boolean.FALSE);
        return this.state.getValue();
    }
}
