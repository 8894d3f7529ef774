package app.core;

/** The curve an animation follows. */
public final class AnimationCurve {
}
