/*
 * Holds a value that can be animated, together with a converter between values and float vectors,
 * a progress record, observable running and current-value holders, and a lock that serialises
 * animations. The constructor sizes its bound vectors to the dimension of the initial value's
 * vector. coerceValue clamps a value against the coerce bounds. animateTo builds a targeted
 * animation from the present value and velocity and runs it inside a coroutine scope under the
 * lock, suspending through the given continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;

public final class AnimatableState {
    public Object cachedValue;
    public final VectorConverter animationSpec;
    public final MutatorLock mutatorMutex;
    public final MutableState isRunning;
    public final MutableState currentValue;
    public final AnimVector minBound;
    public final AnimVector maxBound;

    public final AnimationProgress targetValue;
    public final AnimVector startCoerced;
    public final AnimVector endCoerced;

    public AnimatableState(Comparable initialValue, VectorConverter converter, Float threshold, int flags) {
        // Bit 4 of flags marks the threshold as absent, so it becomes null whatever was passed.
        Float threshold2 = (flags & 4) != 0 ? null : threshold;
        this.animationSpec = converter;
        // The progress record starts from initialValue with both time arguments at Long.MIN_VALUE;
        // getValue and animateTo read from this record, not from currentValue.
        this.targetValue = new AnimationProgress(converter, initialValue, null, Long.MIN_VALUE, Long.MIN_VALUE, false);
        this.isRunning = new MutableState(Boolean.FALSE);
        this.currentValue = new MutableState(initialValue);
        this.mutatorMutex = new MutatorLock();
        new FloatHolder(threshold2);
        AnimVector vector = this.targetValue.vector;
        boolean single = vector instanceof FloatVector;
        // Bounds follow the vector's dimension: FloatVector gets the single set, PairVector the
        // pair set, TripleVector the triple set, and any other vector the four-component set.
        this.minBound = single ? VectorBounds.MIN_SINGLE : vector instanceof PairVector ? VectorBounds.MIN_PAIR : vector instanceof TripleVector ? VectorBounds.MIN_TRIPLE : VectorBounds.MIN_QUAD;
        this.maxBound = single ? VectorBounds.MAX_SINGLE : vector instanceof PairVector ? VectorBounds.MAX_PAIR : vector instanceof TripleVector ? VectorBounds.MAX_TRIPLE : VectorBounds.MAX_QUAD;
        // The coerce bounds start equal to the full bounds, which is the case in which coerceValue
        // returns its input without converting it.
        this.startCoerced = this.minBound;
        this.endCoerced = this.maxBound;
    }

    /**
     * Returns value unchanged while the coerce bounds equal the full bounds. Otherwise each
     * component is clamped, for example 1.5 in [0,1] becomes 1 and -0.2 becomes 0. The value is
     * converted back only if something changed.
     */
    public static final Object coerceValue(AnimatableState animatableState, Object value) {
        AnimVector lower = animatableState.startCoerced;
        boolean sameLower = Intrinsics.areEqual(lower, animatableState.minBound);
        AnimVector upper = animatableState.endCoerced;
        if (sameLower && Intrinsics.areEqual(upper, animatableState.maxBound)) {
            return value;
        }
        VectorConverter converter = animatableState.animationSpec;
        AnimVector vector = (AnimVector) ((Function1) converter.toVector).invoke(value);
        int size = vector.size();
        boolean coerced = false;
        for (int i = 0; i < size; i++) {
            if (vector.get(i) < lower.get(i) || vector.get(i) > upper.get(i)) {
                float component = vector.get(i);
                float clamped = lower.get(i);
                float maximum = upper.get(i);
                // An inverted range for a component throws rather than being skipped.
                if (clamped > maximum) {
                    throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                            + " is less than minimum " + clamped + ".");
                }
                // A component below the lower bound stays at lower; otherwise it is capped at the
                // upper bound.
                if (component >= clamped) {
                    clamped = component > maximum ? maximum : component;
                }
                vector.set(i, clamped);
                coerced = true;
            }
        }
        return coerced ? ((Function1) converter.fromVector).invoke(vector) : value;
    }

    public static Object animateTo(AnimatableState animatableState, Comparable target, AnimationCurve curve, Continuation continuation) {
        // The progress record's vector is converted to a value here and converted back to a vector
        // below to give the animation its initial velocity.
        Object velocity = ((Function1) animatableState.animationSpec.fromVector).invoke(animatableState.targetValue.vector);
        Object current = animatableState.getValue();
        VectorConverter converter = animatableState.animationSpec;
        TargetedAnimation animation = new TargetedAnimation(curve, converter, current, target, (AnimVector) ((Function1) converter.toVector).invoke(velocity));
        long frameTime = animatableState.targetValue.frameTime;
        // The runner receives the state, the velocity, the animation and the last frame time, and
        // MutateBlock executes it in a new coroutine scope with the state's lock.
        AnimationRunner runner = new AnimationRunner(animatableState, velocity, animation, frameTime, null, null);
        MutatorLock lock = animatableState.mutatorMutex;
        lock.getClass();
        return CoroutineScopeKt.coroutineScope(new MutateBlock(1, lock, runner, null), continuation);
    }

    public final Object getValue() {
        return this.targetValue.valueState.getValue();
    }
}
