/*
 * Robolectric tests for DeviceChecks. isEmulator is judged from the Build values and the two ids
 * that the phone helper plants, hasFlag is a full-mask bit test, and applyLinearConstraints turns
 * a widget's match-parent sides into fixed solver variables and sets its resolved frame. The phone
 * helper rewrites its inputs on each call, so a single test can switch cases in sequence.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets hardware, product and a release-keys fingerprint, grants READ_PHONE_STATE so the device
     * id can be read, and plants both ids. Because every call restores the phone fingerprint, each
     * later case in a test differs from the baseline in one input only.
     */
    private void phone(String deviceId, String androidId) {
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setProduct("phone");
        ShadowBuild.setFingerprint("maker/phone/phone:15/release-keys");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    @Test
    public void aPhoneWithItsOwnIdsIsNoEmulator() {
        phone("358240051111110", "979b70e444b86aa5");
        assertFalse(DeviceChecks.isEmulator(app));
    }

    /**
     * Starting from the phone baseline, each of these makes the device count as an emulator: a
     * generic test-keys fingerprint, a device id of a space and zeros, a null device id, or a null
     * Android id.
     */
    @Test
    public void emulatorBuildValuesAndIdsAreRecognised() {
        phone("358240051111110", "979b70e444b86aa5");
        ShadowBuild.setFingerprint("generic/sdk_phone/emu:15/test-keys");
        assertTrue(DeviceChecks.isEmulator(app));
        phone(" 000000000000000", "979b70e444b86aa5");
        assertTrue(DeviceChecks.isEmulator(app));
        phone(null, "979b70e444b86aa5");
        assertTrue(DeviceChecks.isEmulator(app));
        phone("358240051111110", null);
        assertTrue(DeviceChecks.isEmulator(app));
    }

    /**
     * Every mask bit must be set: 0b1110 contains both bits of 0b0110, while 0b1010 lacks 0b0100.
     */
    @Test
    public void flagsNeedEveryMaskBit() {
        assertTrue(DeviceChecks.hasFlag(0b1110, 0b0110));
        assertFalse(DeviceChecks.hasFlag(0b1010, 0b0110));
    }

    /**
     * With behavior 4 on both axes, the sides are fixed to the container edges less the margins:
     * right 400-20=380, bottom 300-5=295, and baseline = top 5 + distance 12 = 17. Width becomes
     * 380-10=370, while height is 400 from minHeight rather than 290.
     */
    @Test
    public void matchParentSidesBecomeFixedRowsInTheSolver() {
        LayoutElement container = new LayoutElement();
        container.width = 400;
        container.height = 300;
        LayoutElement widget = new LayoutElement();
        widget.dimensionBehaviors[0] = 4;
        widget.dimensionBehaviors[1] = 4;
        widget.left.margin = 10;
        widget.right.margin = 20;
        widget.top.margin = 5;
        widget.bottom.margin = 5;
        widget.baselineDistance = 12;
        widget.minHeight = 400;
        LinearSystem system = new LinearSystem();
        DeviceChecks.applyLinearConstraints(container, system, widget);
        assertEquals(5, system.variables.size());
        assertTrue(widget.left.variable.fixed);
        assertEquals(10, widget.left.variable.value);
        assertEquals(380, widget.right.variable.value);
        assertEquals(5, widget.top.variable.value);
        assertEquals(295, widget.bottom.variable.value);
        assertEquals(17, widget.baseline.variable.value);
        assertEquals(2, widget.horizontalResolution);
        assertEquals(10, widget.x);
        assertEquals(370, widget.width);
        assertEquals(400, widget.height);

        // With the container's horizontal behavior set to 2 and no baseline distance, horizontal
        // resolution becomes -1 and the solver gets 2 variables instead of 5.
        container.dimensionBehaviors[0] = 2;
        widget.baselineDistance = 0;
        LinearSystem wrapped = new LinearSystem();
        DeviceChecks.applyLinearConstraints(container, wrapped, widget);
        assertEquals(-1, widget.horizontalResolution);
        assertEquals(2, widget.verticalResolution);
        assertEquals(2, wrapped.variables.size());
    }
}
