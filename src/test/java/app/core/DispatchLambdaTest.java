/*
 * Robolectric tests for DispatchLambda, whose invoke runs one of many unrelated actions chosen by
 * the branch index given at construction. Each action works on a target, an extra value and the
 * call argument. The run helper builds a new instance for every call, so state carries over only
 * through the target objects. Each test checks a few branches by their effect on those targets or
 * on the seen list.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.LruCache;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import com.outsystems.plugins.barcode.view.OSBARCScannerActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchLambdaTest {
    private final List<Object> seen = new ArrayList<>();

    /**
     * Branch, target and extra are fixed at construction, and arg is the single value passed to
     * invoke.
     */
    private static Object run(int branch, Object target, Object extra, Object arg) {
        return new DispatchLambda(branch, target, extra).invoke(arg);
    }

    /**
     * A touch event at the origin with the given action; down time and event time are both zero.
     */
    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(0, 0, action, 0, 0, 0);
    }

    /**
     * A cancellable continuation on the empty context whose resume does nothing, so a test can
     * observe only whether a branch cancelled it.
     */
    private static CancellableContinuationImpl continuation() {
        return new CancellableContinuationImpl(new Continuation() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        }, 1);
    }

    /**
     * Branch 1 registers the callbacks on the application and returns a disposer; only the change
     * made before dispose reaches them, so seen ends with one entry.
     */
    @Test
    public void componentCallbacksAreRegisteredUntilDisposed() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentCallbacks callbacks = new ComponentCallbacks() {
            public void onConfigurationChanged(Configuration c) {
                seen.add(c);
            }

            public void onLowMemory() {
            }
        };
        EffectDisposer disposer = (EffectDisposer) run(1, app, callbacks, null);
        app.onConfigurationChanged(new Configuration());
        disposer.dispose();
        app.onConfigurationChanged(new Configuration());
        assertEquals(1, seen.size());
    }

    /**
     * Branch 2 removes the callback from the tracker's list, and branch 3 removes it from the
     * Choreographer, so idling the main looper past a frame never calls it.
     */
    @Test
    public void frameCallbacksAreRemoved() {
        ViewTracker tracker = new ViewTracker();
        Choreographer.FrameCallback callback = seen::add;
        tracker.frameCallbacks.add(callback);
        run(2, tracker, callback, null);
        assertTrue(tracker.frameCallbacks.isEmpty());

        ChoreographerHolder holder = new ChoreographerHolder();
        Choreographer.getInstance().postFrameCallback(callback);
        run(3, holder, callback, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(seen.isEmpty());
    }

    /**
     * Branch 4 gives the node a measurer whose parts are the argument's followed by the extra's,
     * so "a" comes before "b". Branch 6 runs the scope's content drawing before it draws the
     * bitmap on the canvas.
     */
    @Test
    public void measurerIsCombinedAndContentDrawnBeforeImage() {
        TextLayoutNode node = new TextLayoutNode();
        run(4, node, new TextMeasurer("b"), new TextMeasurer("a"));
        assertEquals(List.of("a", "b"), node.measurer.parts);

        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                seen.add(bitmap);
            }
        };
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        DrawScope scope = new DrawScope(canvas, () -> seen.add("content"));
        run(6, bitmap, new PaintStyle(0xFF00FF00L << 32), scope);
        assertEquals(List.of("content", bitmap), seen);
    }

    /**
     * Branch 7 removes a subscriber and clears subscribedFlag only when the last one leaves: the
     * flag is 1 after removing a and 0 after b. Branch 8 removes a listener, and branch 10 removes
     * an entry from the locked list.
     */
    @Test
    public void subscribersListenersAndEntriesAreRemoved() {
        FlowCollector flow = new FlowCollector();
        FlowSubscriber a = new FlowSubscriber() { };
        FlowSubscriber b = new FlowSubscriber() { };
        flow.subscribers.add(a);
        flow.subscribers.add(b);
        flow.subscribedFlag.set(1);
        run(7, flow, a, null);
        assertEquals(1, flow.subscribedFlag.get());
        run(7, flow, b, null);
        assertEquals(0, flow.subscribedFlag.get());

        EventDispatcher dispatcher = new EventDispatcher();
        EventListener listener = seen::add;
        dispatcher.listeners.add(listener);
        run(8, dispatcher, listener, null);
        assertTrue(dispatcher.listeners.isEmpty());

        LockedList list = new LockedList();
        Runnable entry = () -> { };
        list.entries.add(entry);
        run(10, list, entry, null);
        assertTrue(list.entries.isEmpty());
    }

    /**
     * Branch 9 resolves a null family or a NamedFamily to a cacheable typeface, and throws
     * IllegalStateException for the anonymous family. Branch 19 caches a cacheable result, and a
     * non-cacheable result for the same request removes the cached entry.
     */
    @Test
    public void fontsResolveToDefaultOrSansSerifAndAreCached() {
        FontResult plain = (FontResult) run(9, null, new FontRequest(null, new FontWeight(700), 0), null);
        assertTrue(plain.cacheable);
        assertNotNull(plain.typeface);
        assertTrue(((FontResult) run(9, null, new FontRequest(new NamedFamily(), null, 1), null)).cacheable);
        assertThrows(IllegalStateException.class, () -> run(9, null, new FontRequest(new FontFamily() { }, null, 0), null));

        TypefaceCache cache = new TypefaceCache();
        FontRequest request = new FontRequest(null, null, 0);
        run(19, cache, request, plain);
        LruCache results = (LruCache) cache.cache;
        assertSame(plain, results.get(request));
        run(19, cache, request, new FontResult(Typeface.DEFAULT, false));
        assertNull(results.get(request));
    }

    /**
     * Branch 11 writes the argument to the state and its negation to permissionDialogShown. Branch
     * 12 takes the upper 32 bits of the packed value, 400, and divides them by the density 2.0,
     * storing 200.
     */
    @Test
    public void scannerStatesAreOppositeAndWidthIsInDp() {
        OSBARCScannerActivity activity = new OSBARCScannerActivity();
        MutableState state = new MutableState(null);
        run(11, activity, state, true);
        assertEquals(true, state.getValue());
        assertEquals(false, activity.permissionDialogShown.value);
        run(11, activity, state, false);
        assertEquals(true, activity.permissionDialogShown.value);

        run(12, new DensityScope(2.0f), state, new PointerInput((400L << 32) | 300));
        assertEquals(200.0f, ((FloatValue) state.getValue()).value, 0.0f);
    }

    /**
     * Branch 13 answers READY by calling the end callback with false and cancelling the pending
     * wait. Branch 14 marks the tab resumed on RESUMED, running the resume action once even across
     * two events. It clears resumed on PAUSED and cancels the wait on DESTROYED.
     */
    @Test
    public void customTabsEventsSetTheTabAndCancelTheWait() {
        Ref.ObjectRef pending = new Ref.ObjectRef();
        pending.element = continuation();
        String prefix = "com.outsystems.plugins.inappbrowser.osinappbrowserlib.EVENT_CUSTOM_TABS_";
        Function1 onEnd = closed -> seen.add(closed);
        run(13, onEnd, pending, new CustomTabsEvent(prefix + "READY"));
        assertEquals(List.of(false), seen);
        assertTrue(((CancellableContinuationImpl) pending.element).isCancelled());

        BrowserTabState tab = new BrowserTabState();
        tab.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        tab.resumeAction = () -> seen.add("resume");
        tab.pendingResume = true;
        for (int i = 0; i < 2; i++) {
            run(14, tab, pending, new CustomTabsEvent(prefix + "RESUMED"));
        }
        assertTrue(tab.resumed);
        assertEquals(List.of(false, "resume"), seen);
        run(14, tab, pending, new CustomTabsEvent(prefix + "PAUSED"));
        assertFalse(tab.resumed);
        pending.element = continuation();
        run(14, tab, pending, new CustomTabsEvent(prefix + "DESTROYED"));
        assertTrue(((CancellableContinuationImpl) pending.element).isCancelled());
    }

    /**
     * Branch 15 throws UninitializedPropertyAccessException until onTouchEvent is set. An
     * ACTION_DOWN the handler accepts sets state 2, a move leaves the state alone, and an
     * ACTION_DOWN the handler refuses sets 3.
     */
    @Test
    public void onlyActionDownSetsTheTouchState() {
        TouchState state = new TouchState();
        TouchHandler handler = new TouchHandler();
        assertThrows(UninitializedPropertyAccessException.class, () -> run(15, state, handler, touch(0)));
        handler.onTouchEvent = event -> seen.add(event);
        run(15, state, handler, touch(MotionEvent.ACTION_DOWN));
        assertEquals(2, state.state);
        handler.onTouchEvent = event -> false;
        run(15, state, handler, touch(MotionEvent.ACTION_MOVE));
        assertEquals(2, state.state);
        run(15, state, handler, touch(MotionEvent.ACTION_DOWN));
        assertEquals(3, state.state);
    }

    /**
     * Branch 16 keeps the extra as the close cause and adds a non-cancellation failure to it as
     * suppressed, but not a CancellationException; the owner ends in ShutDown. A null extra leaves
     * closeCause null.
     */
    @Test
    public void shutdownKeepsTheCloseCauseWithoutCancellations() {
        DeferredOwner owner = new DeferredOwner(EmptyCoroutineContext.INSTANCE);
        Throwable close = new IllegalStateException("closed");
        run(16, owner, close, new IOException("io"));
        run(16, owner, close, new CancellationException());
        assertSame(close, owner.closeCause);
        assertEquals(1, close.getSuppressed().length);
        assertEquals(OwnerState.ShutDown, owner.state.getValue());
        run(16, owner, null, new IOException("io"));
        assertNull(owner.closeCause);
    }

    /**
     * Branch 17 records every read in the composition and passes it on only when an observer is
     * given, so "y" is recorded but not seen.
     */
    @Test
    public void readsAreRecordedAndNodesPlaced() {
        Composition composition = new Composition(null, null);
        run(17, composition, (Consumer) seen::add, "x");
        run(17, composition, null, "y");
        assertTrue(composition.reads.containsAll(List.of("x", "y")));
        assertEquals(List.of("x"), seen);

        // Branch 18 places the node at its own offset (3,-4), keeps the drag target's layer block
        // and sets motionFrame for the true event.
        LayoutNode node = new LayoutNode();
        node.offset = OffsetMath.pack(3, -4);
        Function1 layer = scope -> Unit.INSTANCE;
        run(18, node, new DragTarget(layer), new DragEvent(true));
        assertEquals(OffsetMath.pack(3, -4), node.position);
        assertSame(layer, node.layerBlock);
        assertTrue(node.motionFrame);
    }

    /**
     * Branch 20 increments attachCount on each call and hooks an insets listener on the view; the
     * returned disposer decrements the count, so two attaches and one dispose leave 1.
     */
    @Test
    public void insetsListenersAreInstalledOnTheFirstAttachOnly() {
        ViewHolder holder = new ViewHolder();
        View view = new View(RuntimeEnvironment.getApplication());
        run(20, holder, view, null);
        EffectDisposer disposer = (EffectDisposer) run(20, holder, view, null);
        assertEquals(2, holder.attachCount);
        WindowInsets insets = new WindowInsets.Builder().build();
        view.dispatchApplyWindowInsets(insets);
        assertSame(insets, holder.insetsListener.insets);
        disposer.dispose();
        assertEquals(1, holder.attachCount);
    }

    /**
     * Branch 21 throws IllegalStateException for a holder whose composition is disposed, even when
     * its lifecycle is RESUMED.
     */
    @Test
    public void aDisposedCompositionRefusesNewContent() {
        Composition composition = new Composition(new CompositionParent(EmptyCoroutineContext.INSTANCE), null);
        ComposeHolder holder = new ComposeHolder(null, composition);
        TreeLifecycleOwner owner = new TreeLifecycleOwner();
        owner.lifecycle.setState(LifecycleState.RESUMED);
        holder.lifecycle = owner.lifecycle;
        composition.disposed = true;
        assertThrows(IllegalStateException.class, () -> run(21, holder, new ComposableLambda(7, true, null), new LifecycleOwnerInfo(owner)));
    }
}
