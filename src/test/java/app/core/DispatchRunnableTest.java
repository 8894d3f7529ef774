/*
 * Checks that DispatchRunnable does different work depending on the trailing integer passed to its
 * constructor. Kinds 2 and 4 run a store's delegate and report through a ResultCallback. Kind 3
 * rejects a plugin call waiting on a Device, kind 5 shows a splash screen, and kind 6 releases a
 * TextureHolder. Every callback appends to the shared reports list, so the assertions check both
 * which outcomes happened and their order.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import com.capacitorjs.community.plugins.bluetoothle.Device;
import com.capacitorjs.plugins.splashscreen.SplashScreen;
import com.capacitorjs.plugins.splashscreen.SplashScreenSettings;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    /**
     * Outcomes from every callback in the order they fire; JUnit builds a new test instance per
     * method, so each test starts with an empty list.
     */
    private final List<Object> reports = new ArrayList<>();

    /**
     * Records "ok" on success and the exception's message on failure, so failures show up in
     * reports as their text.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(Object result) {
            reports.add("ok");
        }

        @Override
        public void onFailure(Exception e) {
            reports.add(e.getMessage());
        }
    };

    @Test
    public void storeKindsReportTheDelegatesOutcome() {
        Map<String, String> params = new HashMap<>();
        // Kind 2: the delegate writes "applied" into params and returns normally, so the expected
        // report is "ok".
        new DispatchRunnable(new ProfileStore((request, p) -> p.put("applied", "yes")), new ScanRequest(), params, callback, 2).run();
        // Kind 4 with a delegate that throws: the exception is expected to reach onFailure as "bad
        // profile" instead of escaping run().
        new DispatchRunnable(new ProfileStoreLegacy((request, p) -> {
            throw new IllegalStateException("bad profile");
        }), new ScanRequest(), params, callback, 4).run();
        // An exception thrown from onSuccess itself is expected to be routed to onFailure, which
        // forwards it to the recording callback as "success failed".
        ResultCallback failingSuccess = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                throw new IllegalArgumentException("success failed");
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        };
        new DispatchRunnable(new ProfileStore((request, p) -> null), new ScanRequest(), params, failingSuccess, 2).run();
        assertEquals(Arrays.asList("ok", "bad profile", "success failed"), reports);
        assertEquals("yes", params.get("applied"));
        // An Error, unlike an Exception, is expected to pass straight out of run(); reports stays
        // at three entries, so neither callback saw it.
        assertThrows(AssertionError.class, () -> new DispatchRunnable(new ProfileStore((request, p) -> {
            throw new AssertionError("fatal");
        }), new ScanRequest(), params, callback, 2).run());
        assertEquals(3, reports.size());
    }

    @Test
    public void deviceKindRejectsTheWaitingCallAndSplashKindShowsTheSplash() {
        Device device = new Device();
        device.callbacks.put("connect|AA", new PluginCall(null, new PluginCall.Receiver() {
            @Override
            public void resolved(PluginCall call, JSObject data) {
                reports.add("resolved");
            }

            @Override
            public void rejected(PluginCall call, String message, String code) {
                reports.add(message);
            }
        }));
        // The shadow builds a BluetoothGatt for a fake remote device, which is enough for the
        // runnable to be constructed.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        // Kind 3 rejects the stored call with the given message; resolved is never reached, so
        // only the message lands in reports.
        new DispatchRunnable(device, gatt, "connect|AA", "Connection timeout.", 3).run();
        assertEquals(Arrays.asList("Connection timeout."), reports);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SplashScreen splash = new SplashScreen();
        Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reports.add("faded in");
            }
        };
        // Kind 5 shows the splash on the activity and passes the listener to its animation.
        new DispatchRunnable(splash, activity, new SplashScreenSettings(), listener, 5).run();
        // The fade-in runs on the main looper; advancing it one second lets the animation end,
        // which fires the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SplashScreen.isVisible(splash));
        assertEquals(Arrays.asList("Connection timeout.", "faded in"), reports);
    }

    @Test
    public void otherKindsReleaseOnceAndClearOnlyTheMatchingOwnerAndHandle() {
        TextureHolder holder = new TextureHolder();
        holder.releasable = () -> reports.add("released");
        OwnerRef owner = new OwnerRef();
        holder.owner = owner;
        holder.handle = new HandleRef();
        Surface surface = new Surface(new SurfaceTexture(0));
        // The owner passed here is the same object as holder.owner, but the HandleRef is a new
        // instance, so the two clearing rules can be told apart.
        DispatchRunnable release = new DispatchRunnable(holder, surface, owner, new HandleRef(), 6);
        release.run();
        // A second run must not release again: releasable is nulled by the first run, so
        // "released" appears once.
        release.run();
        assertEquals(Arrays.asList("released"), reports);
        assertNull(holder.releasable);
        assertNull(holder.owner);
        // The handle survives because the runnable was given a different HandleRef than the one in
        // the holder.
        assertNotNull(holder.handle);
        assertFalse(surface.isValid());
    }
}
