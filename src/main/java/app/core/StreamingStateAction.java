package app.core;

import app.core.gf1;
import app.core.kg0;
import app.core.mf1;
import app.core.of1;
import app.core.ud;
import app.core.zv0;

/**
 * Chained callbacks: {@link #apply} returns the next future from the controller,
 * {@link #apply_2} switches its state to {@code STREAMING}.
 */
public final class StreamingStateAction implements ud, kg0 {
    public final gf1 controller;

    public StreamingStateAction(gf1 controller) {
        this.controller = controller;
    }

    @Override
    public zv0 apply(Object input) {
        return ((of1) controller.O).g();
    }

    @Override
    public Object apply_2(Object input) {
        controller.c(mf1.STREAMING);
        return null;
    }
}
