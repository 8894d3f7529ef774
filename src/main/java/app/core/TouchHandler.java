package app.core;

import kotlin.jvm.functions.Function1;

public final class TouchHandler {
    /** Gets each MotionEvent and returns whether it was handled. */
    public Function1 onTouchEvent;
}
