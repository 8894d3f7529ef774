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

    /** A camera image source; a failing one cannot hand out an image. */
    static final class Camera extends ImageSource {
        final boolean failing;

        Camera(boolean failing) {
            super(1, 1);
            this.failing = failing;
        }

        @Override
        public Frame acquire() {
            if (failing) {
                throw new IllegalStateException("no image");
            }
            return super.acquire();
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            return new byte[1];
        }

        @Override
        public byte[] getMatrix() {
            return new byte[1];
        }
    }

    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).isEmpty() ? null : ShadowLog.getLogsForTag(tag).get(0).msg;
    }

    @Test
    public void imageAvailableByKind() {
        ShadowLog.clear();
        new CallbackAdapter(new CaptureNode(), 4).onImageAvailable(new Camera(false));
        assertTrue(log("CaptureNode").startsWith("Discarding ImageProxy which was inadvertently acquired: "));

        ZslBuffer buffer = new ZslBuffer(1);
        CallbackAdapter zsl = new CallbackAdapter(buffer, 8);
        zsl.onImageAvailable(new Camera(false));
        Frame first = buffer.frames.peekFirst();
        zsl.onImageAvailable(new Camera(false));
        assertEquals(0, buffer.pendingCount);
        assertTrue(first.closed);
        assertEquals(1, buffer.frames.size());
        assertFalse(buffer.frames.peekFirst().closed);

        List<Frame> sink = new ArrayList<>();
        Camera camera = new Camera(false);
        new CallbackAdapter(new ZslControl(sink::add), 0).onImageAvailable(camera);
        assertSame(camera, sink.get(0).source);
        new CallbackAdapter(new ZslControl(sink::add), 0).onImageAvailable(new Camera(true));
        assertEquals(1, sink.size());
        assertEquals("Failed to acquire latest image IllegalStateException = no image", log("ZslControlImpl"));
    }

    @Test
    public void forwardsToItsTarget() {
        List<Object> seen = new ArrayList<>();
        ResultRecord record = new ResultRecord() {};
        new CallbackAdapter((ResultHandler) seen::add, 0).onResult(record);
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.listeners.add(seen::add);
        new CallbackAdapter(dispatcher, 0).onEvent("tap");
        assertEquals(Arrays.asList(record, "tap"), seen);

        new CallbackAdapter(new Modifier(seen, 24), 0).dispatch(seen);

        EventListener listener = new EventListener() {};
        assertSame(listener, new CallbackAdapter(listener, 0).create(null));
    }

    @Test
    public void splashVisibilityIsTheSplashScreens() {
        SplashScreen splash = new SplashScreen();
        CallbackAdapter condition = new CallbackAdapter(splash, 0);
        assertFalse(condition.isSplashVisible());
        SplashScreenSettings settings = new SplashScreenSettings();
        SplashScreen.e(splash, Robolectric.buildActivity(AppCompatActivity.class).setup().get(), settings, null);
        assertTrue(condition.isSplashVisible());
    }

    @Test
    public void removeListenerDropsOnlyTheFirstEqualOne() {
        kotlin.jvm.internal.Lambda<Object> a = new kotlin.jvm.internal.Lambda<Object>(0) {};
        Object b = "b";
        List<Object> before = new ArrayList<>(Arrays.asList(b, a, b, a));
        ListenerRegistry.listeners = before;
        new CallbackAdapter(a, 0).removeListener();
        assertEquals(Arrays.asList(b, b, a), ListenerRegistry.listeners);
        assertEquals(4, before.size());
    }

    @Test
    public void fileChooserResultByKind() throws Exception {
        List<Object> seen = new ArrayList<>();
        Function1<Object, Unit> current = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        new CallbackAdapter(new MutableState(current), 0).onFileChooserResult("picked");
        assertEquals("picked", seen.get(0));

        OSIABWebViewActivity activity = InAppWebViewClientTest.open(false, false, true);
        // The system WebView reads a chooser's result as the URI of the picked document.
        Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebViewFactoryProvider.Statics.class },
                (proxy, method, args) -> new Uri[] { ((Intent) args[1]).getData() });
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { WebViewFactoryProvider.class }, (proxy, method, args) -> statics));
        ValueCallback<Uri[]> page = uris -> seen.add(uris == null ? null : Arrays.asList(uris));
        Uri picked = Uri.parse("content://docs/1");
        shadowOf(activity).receiveResult(choose(activity, page), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Arrays.asList(picked), seen.get(1));
        assertNull(activity.h0);
        assertNull(activity.e0);

        // No data: the capture file that the camera wrote, the photo before the video.
        Intent chooser = choose(activity, page);
        Uri video = activity.g0;
        try (FileOutputStream out = new FileOutputStream(activity.f0)) {
            out.write(1);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(video), seen.get(2));
        assertNull(activity.f0);

        shadowOf(activity).receiveResult(choose(activity, page), Activity.RESULT_CANCELED, new Intent().setData(picked));
        assertNull(seen.get(3));
    }

    private static Intent choose(OSIABWebViewActivity activity, ValueCallback<Uri[]> page) {
        activity.h0 = page;
        activity.chromeClient.launchFileChooser("", false);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void statusBarChangesReachThePage() throws Exception {
        StatusBarPlugin plugin = new StatusBarPlugin();
        List<String> events = new ArrayList<>();
        plugin.addListener(new PluginCall("StatusBar", "addListener", new JSObject("{\"eventName\":\"statusBarVisibilityChanged\"}"), new PluginCall.Receiver() {
            public void resolved(PluginCall call, JSObject data) {
                events.add(data.toString());
            }

            public void rejected(PluginCall call, String message, String code) {
            }
        }));
        StatusBarInfo info = new StatusBarInfo();
        info.visible = true;
        info.style = "DARK";
        info.color = "#000000";
        new CallbackAdapter(plugin, 0).onChange("statusBarVisibilityChanged", info);
        assertEquals(Arrays.asList("{\"visible\":true,\"style\":\"DARK\",\"color\":\"#000000\"}"), events);
    }

    @Test
    public void attachCompleterByKindWithItsTag() {
        Completer completer = new Completer();
        List<Runnable> queued = new ArrayList<>();
        assertEquals("updateSessionConfigAsync", new CallbackAdapter(new SessionUpdater(queued::add), 1).attachCompleter(completer));
        assertFalse(completer.done);
        queued.get(0).run();
        assertTrue(completer.done);

        CompleteListenerHolder listener = new CompleteListenerHolder();
        assertEquals("RequestCompleteListener[" + listener + "]", new CallbackAdapter(listener, 14).attachCompleter(completer));
        assertSame(completer, listener.listener);
        SettableHolder settable = new SettableHolder();
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), new CallbackAdapter(settable, 18).attachCompleter(completer));
        assertSame(completer, settable.future);
        SurfaceOutput output = new SurfaceOutput();
        assertEquals("SurfaceOutputImpl close future complete", new CallbackAdapter(output, 19).attachCompleter(completer));
        assertSame(completer, output.closeFuture);
        TextureHolder texture = new TextureHolder();
        assertEquals("textureViewImpl_waitForNextFrame", new CallbackAdapter(texture, 0).attachCompleter(completer));
        assertSame(completer, texture.frameFuture.get());
    }

    @Test
    public void failureIsLoggedWhenItHasAMessageAndCalledBackAlways() {
        ShadowLog.clear();
        int[] calls = new int[1];
        CallbackAdapter adapter = new CallbackAdapter((FailureCallback) () -> calls[0]++, 0);
        adapter.onFailure(new Exception());
        assertNull(log("OSBARCMLKitHelper"));
        adapter.onFailure(new Exception("no barcode"));
        assertEquals("no barcode", log("OSBARCMLKitHelper"));
        assertEquals(2, calls[0]);
    }
}
