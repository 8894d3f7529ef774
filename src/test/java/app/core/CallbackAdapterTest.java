/*
 * Tests CallbackAdapter, which wraps one target plus an int kind and routes each callback to the
 * form that target expects: image frames, results and events, file chooser results, status bar
 * changes, completers and failures. Camera supplies frames and remembers the last one it handed
 * out. log reads the first message Robolectric kept for a tag. choose starts the in-app browser's
 * file chooser and returns the intent it launched.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.capacitorjs.plugins.splashscreen.SplashScreen;
import com.capacitorjs.plugins.splashscreen.SplashScreenSettings;
import com.capacitorjs.plugins.statusbar.StatusBarInfo;
import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.outsystems.plugins.inappbrowser.osinappbrowserlib.views.OSIABWebViewActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    /** A camera's image source; a failing one has no image to hand out. */
    static final class Camera extends ImageSource {
        final boolean failing;
        /**
         * Holds the frame from the latest successful acquire, so a test can check what the adapter
         * did with it.
         */
        Frame last;

        Camera(boolean failing) {
            super(1, 1);
            this.failing = failing;
        }

        @Override
        public Frame acquire() {
            if (failing) {
                throw new IllegalStateException("no image");
            }
            return last = super.acquire();
        }

        public byte[] getRow(int y, byte[] row) { return row; }
        public byte[] getMatrix() { return null; }
    }

    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).isEmpty() ? null : ShadowLog.getLogsForTag(tag).get(0).msg;
    }

    /**
     * Kind 4 with a CaptureNode closes the frame it acquires. Kind 8 with a one-frame ZslBuffer
     * queues the frame first and leaves nothing pending. Kind 0 with a ZslControl hands the frame
     * to the sink; on an acquire failure it logs the exception's class and message under
     * ZslControlImpl and hands nothing on.
     */
    @Test
    public void imageAvailableByKind() {
        Camera camera = new Camera(false);
        new CallbackAdapter(new CaptureNode(), 4).onImageAvailable(camera);
        assertTrue(camera.last.closed);

        ZslBuffer buffer = new ZslBuffer(1);
        new CallbackAdapter(buffer, 8).onImageAvailable(camera);
        assertEquals(0, buffer.pendingCount);
        assertSame(camera.last, buffer.frames.getFirst());

        List<Frame> sink = new ArrayList<>();
        new CallbackAdapter(new ZslControl(sink::add), 0).onImageAvailable(camera);
        new CallbackAdapter(new ZslControl(sink::add), 0).onImageAvailable(new Camera(true));
        assertEquals(Arrays.asList(camera.last), sink);
        assertEquals("Failed to acquire latest image IllegalStateException = no image", log("ZslControlImpl"));
    }

    /**
     * A ResultHandler gets the record, and an EventDispatcher passes the event to its listeners.
     * As a factory for an OkHttp EventListener, the adapter returns the wrapped listener itself.
     * isSplashVisible follows the splash screen: false before show and true after.
     */
    @Test
    public void forwardsToItsTarget() {
        List<Object> seen = new ArrayList<>();
        ResultRecord record = new ResultRecord() {};
        new CallbackAdapter((ResultHandler) seen::add, 0).onResult(record);
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.listeners.add(seen::add);
        new CallbackAdapter(dispatcher, 0).onEvent("tap");
        assertEquals(Arrays.asList(record, "tap"), seen);
        EventListener listener = new EventListener() {};
        assertSame(listener, new CallbackAdapter(listener, 0).create(null));

        SplashScreen splash = new SplashScreen();
        assertFalse(new CallbackAdapter(splash, 0).isSplashVisible());
        SplashScreen.show(splash, Robolectric.buildActivity(AppCompatActivity.class).setup().get(), new SplashScreenSettings(), null);
        assertTrue(new CallbackAdapter(splash, 0).isSplashVisible());
    }

    /**
     * removeListener puts a new list into ListenerRegistry without the first element equal to the
     * target, and leaves the four elements of the old list as they were.
     */
    @Test
    public void removeListenerDropsOnlyTheFirstEqualOne() {
        kotlin.jvm.internal.Lambda<Object> a = new kotlin.jvm.internal.Lambda<Object>(0) {};
        List<Object> before = new ArrayList<>(Arrays.asList("b", a, "b", a));
        ListenerRegistry.listeners = before;
        new CallbackAdapter(a, 0).removeListener();
        assertEquals(Arrays.asList("b", "b", a), ListenerRegistry.listeners);
        assertEquals(4, before.size());
    }

    /**
     * The page callback is set before the chooser launches so the activity has a page to answer;
     * the returned intent is the one receiveResult must be given.
     */
    private static Intent choose(OSIABWebViewActivity activity, ValueCallback<Uri[]> page) {
        activity.filePathCallback = page;
        activity.chromeClient.launchFileChooser("", false);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void fileChooserResultByKind() throws Exception {
        List<Object> seen = new ArrayList<>();
        Function1<Object, Unit> current = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        // With a MutableState target, the value goes to its current function.
        new CallbackAdapter(new MutableState(current), 0).onFileChooserResult("picked");

        OSIABWebViewActivity activity = InAppWebViewClientTest.open(false, false, true);
        // The system WebView reads a chooser's result as the picked document's URI.
        Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebViewFactoryProvider.Statics.class },
                (proxy, method, args) -> new Uri[] { ((Intent) args[1]).getData() });
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { WebViewFactoryProvider.class }, (proxy, method, args) -> statics));
        ValueCallback<Uri[]> page = uris -> seen.add(uris == null ? null : Arrays.asList(uris));
        Uri picked = Uri.parse("content://docs/1");
        // An OK result with data delivers that URI, then clears both the page callback and the
        // photo URI.
        shadowOf(activity).receiveResult(choose(activity, page), Activity.RESULT_OK, new Intent().setData(picked));
        assertNull(activity.filePathCallback);
        assertNull(activity.photoUri);

        // No data: the capture file that the camera wrote, the photo before the video.
        Intent chooser = choose(activity, page);
        // Read before the result arrives, because handling the result clears videoFile.
        Uri video = activity.videoUri;
        // Only the video file gets content here, and the result carries the video's URI.
        try (FileOutputStream out = new FileOutputStream(activity.videoFile)) {
            out.write(1);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertNull(activity.videoFile);
        // A cancelled chooser gives the page null even when the intent carries data.
        shadowOf(activity).receiveResult(choose(activity, page), Activity.RESULT_CANCELED, new Intent().setData(picked));
        assertEquals(Arrays.asList("picked", Arrays.asList(picked), Arrays.asList(video), null), seen);
    }

    /**
     * onChange sends the status bar info to listeners of the named event as JSON with visible,
     * style and a null color.
     */
    @Test
    public void statusBarChangesReachThePage() throws Exception {
        StatusBarPlugin plugin = new StatusBarPlugin();
        List<String> events = new ArrayList<>();
        plugin.addListener(new PluginCall(new JSObject("{\"eventName\":\"statusBarVisibilityChanged\"}"), new PluginCall.Receiver() {
            public void resolved(PluginCall call, JSObject data) {
                events.add(data.toString());
            }

            public void rejected(PluginCall call, String message, String code) {
            }
        }));
        StatusBarInfo info = new StatusBarInfo();
        info.visible = true;
        info.style = "DARK";
        new CallbackAdapter(plugin, 0).onChange("statusBarVisibilityChanged", info);
        assertEquals(Arrays.asList("{\"visible\":true,\"style\":\"DARK\",\"color\":null}"), events);
    }

    /**
     * Kind 1 with a SessionUpdater completes the completer only when the runnable it queued runs.
     * Kinds 14, 18, 19 and 0 store the completer in the holder's listener, future, close future
     * and frame future.
     */
    @Test
    public void attachCompleterByKind() {
        Completer completer = new Completer();
        List<Runnable> queued = new ArrayList<>();
        new CallbackAdapter(new SessionUpdater(queued::add), 1).attachCompleter(completer);
        assertFalse(completer.done);
        queued.get(0).run();
        assertTrue(completer.done);

        CompleteListenerHolder listener = new CompleteListenerHolder();
        new CallbackAdapter(listener, 14).attachCompleter(completer);
        SettableHolder settable = new SettableHolder();
        new CallbackAdapter(settable, 18).attachCompleter(completer);
        SurfaceOutput output = new SurfaceOutput();
        new CallbackAdapter(output, 19).attachCompleter(completer);
        TextureHolder texture = new TextureHolder();
        new CallbackAdapter(texture, 0).attachCompleter(completer);
        assertEquals(Arrays.asList(completer, completer, completer, completer), Arrays.asList(listener.listener, settable.future, output.closeFuture, texture.frameFuture.get()));
    }

    /**
     * The failure callback runs for every exception, but only an exception with a message is
     * logged, under OSBARCMLKitHelper.
     */
    @Test
    public void failureIsLoggedWhenItHasAMessageAndCalledBackAlways() {
        int[] calls = new int[1];
        CallbackAdapter adapter = new CallbackAdapter((FailureCallback) () -> calls[0]++, 0);
        adapter.onFailure(new Exception());
        assertNull(log("OSBARCMLKitHelper"));
        adapter.onFailure(new Exception("no barcode"));
        assertEquals("no barcode", log("OSBARCMLKitHelper"));
        assertEquals(2, calls[0]);
    }
}
