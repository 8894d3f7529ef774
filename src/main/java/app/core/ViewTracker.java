package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.ExecutorsKt;

/** Frame callbacks waiting for the next frame, and the main-thread coroutine context. */
public final class ViewTracker {
    public static final Lazy MAIN_CONTEXT = LazyKt.lazy(() -> ExecutorsKt.from(new Handler(Looper.getMainLooper())::post));

    public final Object lock = new Object();
    public final ArrayList<Choreographer.FrameCallback> frameCallbacks = new ArrayList<>();
}
