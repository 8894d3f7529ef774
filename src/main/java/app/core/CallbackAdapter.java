/*
 * Adapts one stored target object to many callback interfaces. Most methods cast target to the one
 * type they need and delegate to it. kind is consulted only by onImageAvailable,
 * onFileChooserResult and attachCompleter, where it selects the target type and behavior. A kind
 * paired with the wrong target type fails with ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.capacitorjs.plugins.splashscreen.SplashScreen;
import com.capacitorjs.plugins.statusbar.StatusBar;
import com.capacitorjs.plugins.statusbar.StatusBarInfo;
import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.Call;
import okhttp3.EventListener;

public final class CallbackAdapter implements ImageListener, EventSink, SurfaceListener, ProxyCallback, ResultHandler, ErrorHandler, ChangeHandler, ValueHandler, StateHandler, FailureHandler, StatusBar.ChangeListener,
        EventListener.Factory {
    public final int kind;

    public final Object target;

    /**
     * Fixes kind at 15 and stores the function, which must be a Lambda for the cast to
     * succeed.
     */
    public CallbackAdapter(Function2 function) {
        kind = 15;
        this.target = (Lambda) function;
    }

    @Override
    public ResultValue apply(Object obj) {
        return (ResultValue) ((Modifier) this.target).invoke(obj);
    }

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object transform(Object obj) {
        return (MappedValue) ((Modifier) this.target).invoke(obj);
    }

    @Override
    public void onImageAvailable(ImageSource imageSource) {
        // Kind 4 discards any acquired image, kind 8 counts a pending image and then enqueues the
        // source, and every other kind forwards the acquired frame to the sink.
        try {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 4:
                    CaptureNode captureNode = (CaptureNode) obj;
                    captureNode.getClass();
                    try {
                        AutoCloseable closeable = imageSource.acquire();
                        if (closeable != null) {
                            ThreadChecks.check();
                            Log.d("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + closeable);
                            closeable.close();
                        }
                    } catch (IllegalStateException unused) {
                        // no image could be acquired, so there is nothing to discard
                    }
                    break;
                case 8:
                    ZslBuffer zslBuffer = (ZslBuffer) obj;
                    // The pending count is raised under the lock before the enqueue.
                    synchronized (zslBuffer.lock) {
                        zslBuffer.pendingCount++;
                    }
                    zslBuffer.enqueue(imageSource);
                    break;
                default:
                    ZslControl zslControl = (ZslControl) obj;
                    zslControl.getClass();
                    try {
                        Frame frameAcquire = imageSource.acquire();
                        if (frameAcquire != null) {
                            zslControl.sink.accept(frameAcquire);
                        }
                    } catch (IllegalStateException e) {
                        // A failed acquire is only logged, and no frame reaches the sink.
                        Log.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    break;
            }
        } catch (Throwable th) {
            // Rethrows any throwable unchanged, including checked ones from close, without
            // declaring them.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public boolean isSplashVisible() {
        return SplashScreen.isVisible((SplashScreen) this.target);
    }

    @Override
    public void onResult(ResultRecord resultRecord) {
        ((ResultHandler) this.target).onResult(resultRecord);
    }

    @Override
    public EventListener create(Call call) {
        return (EventListener) this.target;
    }

    /**
     * Replaces the shared list with a copy that lacks the first element equal to target; later
     * equal elements are kept. The swap happens under LOCK, so anyone still holding the old list
     * sees it unchanged.
     */
    public void removeListener() {
        Lambda target = (Lambda) this.target;
        synchronized (ListenerRegistry.LOCK) {
            Iterable listeners = (List) ListenerRegistry.listeners;
            Intrinsics.checkNotNullParameter(listeners, "<this>");
            ArrayList remaining = new ArrayList(CollectionsKt.collectionSizeOrDefault(listeners, 10));
            boolean removed = false;
            for (Object obj : listeners) {
                boolean keep = true;
                if (!removed && Intrinsics.areEqual(obj, target)) {
                    keep = false;
                    removed = true;
                }
                if (keep) {
                    remaining.add(obj);
                }
            }
            ListenerRegistry.listeners = remaining;
        }
    }

    @Override
    public void dispatch(Object obj) {
        ((Modifier) this.target).invoke(obj);
    }

    @Override
    public void onFileChooserResult(Object value) {
        Object obj = this.target;
        // Kind 0 forwards the value to whatever function the state currently holds. Other kinds
        // complete the activity's pending file chooser.
        switch (this.kind) {
            case 0:
                ((Function1) ((MutableState) obj).getValue()).invoke(value);
                return;
            default:
                FileChooserResult result = (FileChooserResult) value;
                OSIABWebViewActivity activity = (OSIABWebViewActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                int resultCode = result.resultCode;
                Uri[] uris = null;

                // Only RESULT_OK yields URIs; any other code delivers null. Intent data takes
                // priority, then photoUri when photoFile has data, then videoUri when videoFile is
                // non-empty.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = result.data;
                    if ((intent == null ? null : intent.getData()) != null) {
                        uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    } else {
                        File photoFile = activity.photoFile;
                        if (activity.photoUri != null && photoFile != null && photoFile.length() > 0) {
                            uris = new Uri[]{activity.photoUri};
                        }
                        else {
                            File videoFile = activity.videoFile;
                            if (activity.videoUri != null && videoFile != null && videoFile.length() > 0) {
                                uris = new Uri[]{activity.videoUri};
                            }
                        }
                    }
                }
                ValueCallback callback = activity.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(uris);
                }
                // The callback and pending captures are cleared after delivery, so each request is
                // answered at most once.
                activity.filePathCallback = null;
                activity.photoFile = null;
                activity.photoUri = null;
                activity.videoFile = null;
                activity.videoUri = null;
                return;
        }
    }

    @Override
    public void onChange(String str, StatusBarInfo statusBarInfo) {
        StatusBarPlugin.notifyChange((StatusBarPlugin) this.target, str, statusBarInfo);
    }

    /**
     * Stores the completer where the target expects it and returns a descriptive tag string. Kind
     * 1 instead hands the completer to a SessionTask on the updater's executor.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 1:
                SessionUpdater sessionUpdater = (SessionUpdater) this.target;
                sessionUpdater.getClass();
                sessionUpdater.executor.execute(new SessionTask(5, sessionUpdater, completer));
                return "updateSessionConfigAsync";
            case 14:
                CompleteListenerHolder completeListenerHolder = (CompleteListenerHolder) this.target;
                completeListenerHolder.listener = completer;
                return "RequestCompleteListener[" + completeListenerHolder + "]";
            case 18:
                SettableHolder settableHolder = (SettableHolder) this.target;
                settableHolder.future = completer;
                return "SettableFuture hashCode: " + settableHolder.hashCode();
            case 19:
                ((SurfaceOutput) this.target).closeFuture = completer;
                return "SurfaceOutputImpl close future complete";
            default:
                ((TextureHolder) this.target).frameFuture.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public void onFailure(Exception exc) {
        FailureCallback failureCallback = (FailureCallback) this.target;
        String message = exc.getMessage();
        // A null message is not logged, but the failure callback runs either way.
        if (message != null) {
            Log.e("OSBARCMLKitHelper", message);
        }
        failureCallback.invoke();
    }

    @Override
    public void onEvent(Object obj) {
        ((EventDispatcher) this.target).handle(obj);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
