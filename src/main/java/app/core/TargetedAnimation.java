/*
 * Bundles an animation's curve, value-to-vector converter, start and target values and starting
 * velocity vector, all final once built; the class itself computes nothing.
 */
package app.core;

public final class TargetedAnimation {
    public final AnimationCurve curve;
    public final VectorConverter converter;
    public final Object initialValue;
    public final Object targetValue;
    public final AnimVector initialVelocity;

    public TargetedAnimation(AnimationCurve curve, VectorConverter converter, Object initialValue, Object targetValue, AnimVector initialVelocity) {
        this.curve = curve;
        this.converter = converter;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.initialVelocity = initialVelocity;
    }
}
