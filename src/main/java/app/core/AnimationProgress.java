package app.core;

import kotlin.jvm.functions.Function1;

/** Where an animation stands: its value, velocity vector and last frame time. */
public final class AnimationProgress {
    public final MutableState valueState;
    public final AnimVector vector;
    public long frameTime;
    public long finishedTime;
    public boolean running;

    /** A null velocity starts at zero, in a vector of the value's size. */
    public AnimationProgress(VectorConverter converter, Object value, AnimVector velocity, long frameTime, long finishedTime, boolean running) {
        this.valueState = new MutableState(value);
        if (velocity == null) {
            velocity = (AnimVector) ((Function1) converter.toVector).invoke(value);
            for (int i = 0; i < velocity.size(); i++) {
                velocity.set(i, 0.0f);
            }
        }
        this.vector = velocity;
        this.frameTime = frameTime;
        this.finishedTime = finishedTime;
        this.running = running;
    }
}
