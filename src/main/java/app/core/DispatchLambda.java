/*
 * Implements many small one-argument callbacks in a single class, where the branch number picks
 * the behaviour and target and extra carry the captured values. Each branch casts target, extra
 * and the argument to the types it needs, so the constructor arguments must match the branch
 * chosen. Several branches undo an earlier registration, such as removing a frame callback,
 * subscriber, runnable or listener, often under the owner's lock. Others register something and
 * return an EffectDisposer that carries the same objects. The remaining branches draw, measure,
 * build fonts, react to browser tab events or update state objects.
 */
package app.core;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LruCache;
import android.view.Choreographer;
import android.view.Choreographer.FrameCallback;
import android.view.MotionEvent;
import android.view.View;

import com.outsystems.plugins.barcode.view.OSBARCScannerActivity;

import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;

/**
 * The meaning of target and extra depends entirely on branch; a mismatched pair fails with a
 * ClassCastException when invoke runs.
 */
public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Branches 0 to 20 have their own cases, and any other value runs the default branch.
     */
    public final int branch;
    public final Object target;
    public final Object extra;

    public DispatchLambda(int branch, Object target, Object extra) {
        // Arity 1 matches Function1, since invoke takes exactly one argument.
        super(1);
        this.branch = branch;
        this.target = target;
        this.extra = extra;
    }

    /** Stores a cacheable font result for its request, or drops the request from the cache otherwise. */
    private final Object updateCache(Object object) {
        FontResult fontResult = (FontResult) object;
        TypefaceCache typefaceCache = (TypefaceCache) this.target;
        FontRequest fontRequest = (FontRequest) this.extra;
        // Both put and remove happen under the cache's lock, so they cannot interleave with other
        // code that holds the same lock.
        synchronized (typefaceCache.lock) {
            // A non-cacheable result stores nothing and also removes any entry already stored for
            // the same request.
            if (fontResult.cacheable) {
                ((LruCache) typefaceCache.cache).put(fontRequest, fontResult);
            } else {
                ((LruCache) typefaceCache.cache).remove(fontRequest);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.branch) {
            // Cases 0 and 1 register the callbacks on the application context, not on the given
            // context, and differ only in the first argument passed to EffectDisposer.
            case 0:
                ((Context) this.target).getApplicationContext().registerComponentCallbacks((ComponentCallbacks) this.extra);
                return new EffectDisposer(0, (Context) this.target, (ComponentCallbacks) this.extra);
            case 1:
                ((Context) this.target).getApplicationContext().registerComponentCallbacks((ComponentCallbacks) this.extra);
                return new EffectDisposer(1, (Context) this.target, (ComponentCallbacks) this.extra);
            case 2:
                // The removal happens under the tracker's lock so it does not race with other code
                // that changes frameCallbacks under that lock.
                synchronized (((ViewTracker) this.target).lock) {
                    ((ViewTracker) this.target).frameCallbacks.remove((FrameCallback) this.extra);
                }
                return Unit.INSTANCE;
            case 3:
                ((Choreographer) ((ChoreographerHolder) this.target).choreographer).removeFrameCallback((FrameCallback) this.extra);
                return Unit.INSTANCE;
            case 4:
                // The argument's measurer is combined with the captured one, and the result
                // replaces what the node holds.
                TextMeasurer textMeasurer = ((TextMeasurer) object).combine((TextMeasurer) this.extra);
                ((TextLayoutNode) this.target).update(textMeasurer);
                return Unit.INSTANCE;
            case 5:
                ((DrawScope) object).drawContent();
                TextDrawer.draw((DrawScope) object, ((ImageSource) this.target).bitmap, (PaintStyle) this.extra, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 6:
                ((DrawScope) object).drawContent();
                // Same as case 5, except the bitmap is captured directly rather than read from an
                // ImageSource.
                TextDrawer.draw((DrawScope) object, (Bitmap) this.target, (PaintStyle) this.extra, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 7:
                synchronized (((FlowCollector) this.target).lock) {
                    ((FlowCollector) this.target).subscribers.remove((FlowSubscriber) this.extra);
                    // The emptiness check and the flag reset happen under the same lock as the
                    // removal, so the flag drops to 0 only when the last subscriber has gone.
                    if (((FlowCollector) this.target).subscribers.isEmpty()) {
                        ((FlowCollector) this.target).subscribedFlag.set(0);
                    }
                }
                return Unit.INSTANCE;
            case 8:
                ((EventDispatcher) this.target).unregister((EventListener) this.extra);
                return Unit.INSTANCE;
            case 9:
                // Builds a typeface from the request: a null or GenericFamily family passes a null
                // name, and a NamedFamily passes "sans-serif". Both results are marked cacheable.
                FontRequest fontRequest = (FontRequest) this.extra;
                FontFamily family = fontRequest.family;
                int style = fontRequest.style;
                FontWeight weight = fontRequest.weight;
                FontResult result = null;
                // A missing family falls back to the platform default typeface.
                if (family == null || family instanceof GenericFamily) {
                    Typeface typeface = TypefaceFactory.create(null, weight, style);
                    result = new FontResult(typeface, true);
                } else if (family instanceof NamedFamily) {
                    Typeface typeface = TypefaceFactory.create("sans-serif", weight, style);
                    result = new FontResult(typeface, true);
                }
                if (result != null) {
                    return result;
                }
                // Any other family type leaves result null and ends here.
                throw new IllegalStateException("Could not load font");
            case 10:
                synchronized (((LockedList) this.target).lock) {
                    ((LockedList) this.target).entries.remove((Runnable) this.extra);
                }
                return Unit.INSTANCE;
            case 11:
                // True sets the captured state to true and clears permissionDialogShown; false
                // does the reverse.
                if (((Boolean) object).booleanValue()) {
                    ((MutableState) this.extra).setValue(Boolean.TRUE);
                    ((OSBARCScannerActivity) this.target).permissionDialogShown.setValue(Boolean.FALSE);
                } else {
                    ((MutableState) this.extra).setValue(Boolean.FALSE);
                    ((OSBARCScannerActivity) this.target).permissionDialogShown.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 12:
                PointerInput coordinates = (PointerInput) object;
                Intrinsics.checkNotNullParameter(coordinates, "coordinates");

                // The width is packed into the high 32 bits of the size.
                int width = (int) (coordinates.size() >> 32);
                // For example, a packed size whose upper 32 bits hold 300 gives a width of 300
                // pixels before conversion to dp. The shift discards the lower half.
                FloatValue widthValue = new FloatValue(((DensityScope) this.target).toDp(width));

                ((MutableState) this.extra).setValue(widthValue);

                return Unit.INSTANCE;
            case 13:
                // Only CustomTabsEvent instances are handled, and other event types are ignored.
                BrowserEvent browserEvent = (BrowserEvent) object;
                Intrinsics.checkNotNullParameter(browserEvent, "event");
                if (browserEvent instanceof CustomTabsEvent) {
                    String str = ((CustomTabsEvent) browserEvent).action;
                    boolean boolVal = str.equals("com.outsystems.plugins.inappbrowser.osinappbrowserlib.EVENT_CUSTOM_TABS_READY");
                    // Ready reports false and destroyed reports true through the captured
                    // function; every other action returns without doing anything.
                    if (boolVal) {
                        ((Function1) this.target).invoke(false);
                        // The continuation is read from the ref when the event arrives, so it sees
                        // whatever was stored after this lambda was built. Null means nothing is
                        // waiting.
                        CancellableContinuation continuation2 = (CancellableContinuation) ((Ref.ObjectRef) this.extra).element;
                        if (continuation2 != null) {
                            continuation2.cancel(null);
                        }
                    } else {
                        if (!str.equals("com.outsystems.plugins.inappbrowser.osinappbrowserlib.EVENT_CUSTOM_TABS_DESTROYED")) {
                            return Unit.INSTANCE;
                        }
                        ((Function1) this.target).invoke(true);
                        CancellableContinuation continuation3 = (CancellableContinuation) ((Ref.ObjectRef) this.extra).element;
                        if (continuation3 != null) {
                            continuation3.cancel(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 14:
                BrowserEvent event = (BrowserEvent) object;
                Intrinsics.checkNotNullParameter(event, "event");
                if (event instanceof CustomTabsEvent) {
                    String str = ((CustomTabsEvent) event).action;
                    // Switching on hashCode only narrows the choice, and each case still confirms
                    // the exact action with equals before acting.
                    switch (str.hashCode()) {
                        case -1787020483:
                            if (str.equals("com.outsystems.plugins.inappbrowser.osinappbrowserlib.EVENT_CUSTOM_TABS_RESUMED")) {
                                ((BrowserTabState) this.target).resumed = true;
                                if (((BrowserTabState) this.target).pendingResume) {
                                    ((BrowserTabState) this.target).pendingResume = false;
                                    Launcher.launch(((BrowserTabState) this.target).scope, null, null, new CustomTabsResumeTask((BrowserTabState) this.target, null), 3);
                                }
                            }
                            break;
                        case -949824792:
                            if (str.equals("com.outsystems.plugins.inappbrowser.osinappbrowserlib.EVENT_CUSTOM_TABS_PAUSED")) {
                                ((BrowserTabState) this.target).resumed = false;
                                ((BrowserTabState) this.target).pendingResume = false;
                            }
                            break;
                        case 171101695:
                            if (str.equals("com.outsystems.plugins.inappbrowser.osinappbrowserlib.EVENT_CUSTOM_TABS_DESTROYED")) {
                                // Destroyed cancels any waiting continuation and leaves the
                                // resumed flags unchanged.
                                CancellableContinuation continuation2 = (CancellableContinuation) ((Ref.ObjectRef) this.extra).element;
                                if (continuation2 != null) {
                                    continuation2.cancel(null);
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                return Unit.INSTANCE;
            case 15: {
                // On ACTION_DOWN the handler's answer sets the state to 2 for true or 3 for false.
                // Other actions are forwarded and their result is ignored.
                TouchHandler touchHandler = (TouchHandler) this.extra;
                if (((MotionEvent) object).getActionMasked() == MotionEvent.ACTION_DOWN) {
                    Function1 onTouchEvent = touchHandler.onTouchEvent;
                    if (onTouchEvent == null) {
                        // An onTouchEvent that was never set throws here rather than producing a
                        // NullPointerException later.
                        Intrinsics.throwUninitializedPropertyAccessException("onTouchEvent");
                        throw null;
                    }
                    ((TouchState) this.target).state = (((Boolean) onTouchEvent.invoke(object)).booleanValue() ? 2 : 3);
                } else {
                    Function1 onTouchEvent = touchHandler.onTouchEvent;
                    if (onTouchEvent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onTouchEvent");
                        throw null;
                    }
                    onTouchEvent.invoke(object);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // The argument is the completion cause, and extra is the cause captured for
                // closing.
                Throwable cause = (Throwable) object;
                DeferredOwner owner = (DeferredOwner) this.target;
                Throwable closeCause = (Throwable) this.extra;
                synchronized (owner.lock) {
                    // With no captured cause, the owner's closeCause ends up null. Otherwise, a
                    // non-cancellation completion cause is attached to it as suppressed.
                    if (closeCause != null) {
                        if (cause != null) {
                            // Cancellation is expected on shutdown and is not recorded.
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                ExceptionsKt.addSuppressed(closeCause, cause);
                            }
                        }
                    } else {
                        closeCause = null;
                    }
                    owner.closeCause = closeCause;
                    // Both paths set the state to ShutDown inside the lock, after closeCause is
                    // stored.
                    owner.state.setValue(OwnerState.ShutDown);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composition composition = (Composition) this.target;

                // The read is recorded even when no callback is set; a null extra only skips the
                // callback.
                composition.recordRead(object);
                Consumer callback = (Consumer) this.extra;
                if (callback != null) {
                    callback.accept(object);
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 18: {
                DragEvent dragEvent = (DragEvent) object;
                Function1 layerBlock = ((DragTarget) this.extra).layerBlock;
                // Adding the node's offset to a zero origin places the node at exactly its offset.
                long origin = OffsetMath.pack(0, 0);
                LayoutNode node = (LayoutNode) this.target;
                // The drag event is prepared with the node before the node is placed.
                DragEvent.prepare(dragEvent, node);
                node.placeAt(OffsetMath.plus(origin, node.offset), 0.0F, layerBlock);

                return Unit.INSTANCE;
            }
            case 19:
                return updateCache(object);
            case 20: {
                ViewHolder holder = (ViewHolder) this.target;
                View view = (View) this.extra;
                // Only the first call installs the insets listener and its attach and animation
                // hooks, while every call increments the counter.
                if (holder.attachCount == 0) {
                    AttachListener listener = holder.insetsListener;
                    InsetsListenerCompat.setApplyInsetsListener(view, listener);
                    // Insets are requested at once only for a view that is already attached to a
                    // window.
                    if (view.isAttachedToWindow()) {
                        view.requestApplyInsets();
                    }

                    view.addOnAttachStateChangeListener(listener);
                    ViewTreeCache.setAnimationCallback(view, listener);
                }
                holder.attachCount++;

                // The disposer gets the same holder and view, with 2 as its first argument.
                return new EffectDisposer(2, holder, view);
            }
            default: {
                ComposeHolder holder = (ComposeHolder) this.target;
                // A disposed holder ignores the call entirely.
                if (!holder.disposed) {
                    Lifecycle lifecycle = ((LifecycleOwnerInfo) object).lifecycleOwner.getLifecycle();
                    // The new content is stored before either lifecycle path runs.
                    holder.content = (ComposableLambda) this.extra;
                    // The first lifecycle seen is stored and gets the holder as an observer. Later
                    // calls instead recompose with the new content.
                    if (holder.lifecycle == null) {
                        holder.lifecycle = lifecycle;
                        lifecycle.addObserver(holder);
                    } else if (((LifecycleRegistry) lifecycle).state.compareTo(LifecycleState.CREATED) >= 0) {
                        ComposableLambda content = new ComposableLambda(-2000640158, true, new CompositionTask(holder, (ComposableLambda) this.extra, 1));
                        Composition composition = holder.composition;
                        // A disposed composition throws rather than composing new content.
                        if (composition.disposed) {
                            Logger.throwIllegalState("The composition is disposed");
                            throw null;
                        }

                        composition.parent.compose(composition, content);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
