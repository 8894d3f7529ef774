/*
 * Drives the BleAdvertiser plug-in under Robolectric through an app started fresh before each
 * test, sending page calls as text and checking the answers, which read as outcome, plugin.method
 * and JSON payload. Permissions start ungranted, and each test grants what it needs through the
 * application's shadow, so calls made before and after a grant show both outcomes. Advertising
 * tests call initialize first, because startAdvertising is rejected without it.
 */
package com.pleasurehubv2.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.caltatec.bleadvertiser.BleAdvertiser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleAdvertiserTest {

    private AppStart app;

    @Before
    public void start() {
        // Runs before each test, so every test begins with a newly started app.
        app = new AppStart().quiet().start();
    }

    private void grant(String... permissions) {
        // Tests run without permissions until granted here, and later answers in the same test
        // show the plug-in sees these grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void startShowsTheNameAndOpensTheBridgeWithThePlugin() {
        // The first two logged lines are the splash and then the opened main activity, in that
        // order.
        assertEquals("splash Capacitor App alpha-animation=true", app.lines.get(0));
        assertEquals("opened .MainActivity splash-finished=true", app.lines.get(1));
        assertTrue(app.main.getBridge().getPlugin("BleAdvertiser").getInstance() instanceof BleAdvertiser);
    }

    @Test
    public void initializeNeedsBluetoothConnect() throws Exception {
        // With no permission, initialize rejects rather than resolving with success false.
        assertEquals("reject BleAdvertiser.initialize Bluetooth connect permission is required to initialize.",
                app.send("BleAdvertiser.initialize {}"));
        grant(android.Manifest.permission.BLUETOOTH_CONNECT);
        assertEquals("resolve BleAdvertiser.initialize {\"success\":true}", app.send("BleAdvertiser.initialize {}"));
        // Removing the Bluetooth service turns the answer into a resolve with success false and a
        // message, not a reject.
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.BLUETOOTH_SERVICE, null);
        assertTrue(app.send("BleAdvertiser.initialize {}").startsWith("resolve BleAdvertiser.initialize {\"success\":false,\"message\":"));
    }

    @Test
    public void isBluetoothEnabledNeverRejects() throws Exception {
        // Even without the permission, the answer is a resolve that carries enabled false and the
        // reason.
        assertEquals("resolve BleAdvertiser.isBluetoothEnabled {\"enabled\":false,\"message\":\"Bluetooth connect permission not granted.\"}",
                app.send("BleAdvertiser.isBluetoothEnabled {}"));
        grant(android.Manifest.permission.BLUETOOTH_CONNECT);
        assertEquals("resolve BleAdvertiser.isBluetoothEnabled {\"enabled\":true}", app.send("BleAdvertiser.isBluetoothEnabled {}"));
    }

    @Test
    public void startAdvertisingChecksItsDataAndState() throws Exception {
        grant(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE);
        String start = "BleAdvertiser.startAdvertising {\"data\":[1,2,255],\"instanceId\":7}";
        // Both permissions are granted, yet advertising before initialize is rejected.
        assertTrue(app.send(start).startsWith("reject"));
        app.send("BleAdvertiser.initialize {}");
        assertEquals("resolve BleAdvertiser.startAdvertising {\"success\":true,\"instanceId\":7}", app.send(start));
        // Missing data and a non-numeric element both fail with the parse message. The empty array
        // is checked only for being a reject.
        assertTrue(app.send("BleAdvertiser.startAdvertising {}").startsWith("reject BleAdvertiser.startAdvertising 数据解析失败"));
        assertTrue(app.send("BleAdvertiser.startAdvertising {\"data\":[]}").startsWith("reject"));
        assertTrue(app.send("BleAdvertiser.startAdvertising {\"data\":[\"x\"]}").startsWith("reject BleAdvertiser.startAdvertising 数据解析失败"));
        // A new start stops the earlier one: instance 7 is gone.
        assertEquals("resolve BleAdvertiser.startAdvertising {\"success\":true,\"instanceId\":8}",
                app.send("BleAdvertiser.startAdvertising {\"data\":[4],\"instanceId\":8}"));
        // Instance 7 was replaced by the start of instance 8, so stopping it reports success
        // false.
        assertTrue(app.send("BleAdvertiser.stopAdvertising {\"instanceId\":7}").contains("\"success\":false"));
        // Forty "1," entries plus a final 1 make 41 bytes of data. The answer reports failure with
        // the platform's too-large error code instead of rejecting.
        String tooLarge = app.send("BleAdvertiser.startAdvertising {\"data\":[" + "1,".repeat(40) + "1],\"instanceId\":9}");
        assertNotNull(tooLarge);
        assertTrue(tooLarge, tooLarge.contains("\"success\":false") && tooLarge.contains("ADVERTISE_FAILED_DATA_TOO_LARGE"));
    }

    @Test
    public void stopAdvertisingStopsOneOrAll() throws Exception {
        grant(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE);
        app.send("BleAdvertiser.initialize {}");
        app.send("BleAdvertiser.startAdvertising {\"data\":[1],\"instanceId\":1}");
        assertEquals("resolve BleAdvertiser.stopAdvertising {\"success\":true}", app.send("BleAdvertiser.stopAdvertising {\"instanceId\":1}"));
        // After instance 1 was stopped nothing is active, so stopping all still succeeds but says
        // so.
        assertEquals("resolve BleAdvertiser.stopAllAdvertising {\"success\":true,\"message\":\"No active advertisements to stop.\"}",
                app.send("BleAdvertiser.stopAllAdvertising {}"));
        app.send("BleAdvertiser.startAdvertising {\"data\":[1],\"instanceId\":3}");
        // A stop with no instanceId still succeeds. The next check shows it left nothing active.
        assertEquals("resolve BleAdvertiser.stopAdvertising {\"success\":true}", app.send("BleAdvertiser.stopAdvertising {}"));
        assertTrue(app.send("BleAdvertiser.stopAllAdvertising {}").contains("No active advertisements"));
    }
}
