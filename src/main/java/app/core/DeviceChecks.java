/*
 * Static device probes plus one layout helper. isEmulator works in layers: build strings first,
 * then the telephony device id, then the ANDROID_ID setting judged by AndroidIdChecks; any
 * exception counts as not an emulator. isRooted looks on disk for a fixed list of system directory
 * prefixes. hasFlag is a bitmask test. applyLinearConstraints pins a widget's edges in a
 * LinearSystem to its container's bounds when the dimension behaviour codes match, then writes the
 * resolved position and size back to the widget.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;

public abstract class DeviceChecks {
    public final static boolean[] flagStates = new boolean[3];

    public static boolean isEmulator(Context applicationContext) {
        try {
            // A match on any of the three build markers returns true at once, without querying
            // telephony or settings.
            if (!Build.HARDWARE.contains("goldfish") && !Build.PRODUCT.contains("sdk") && !Build.FINGERPRINT.contains("generic")) {
                // Without a telephony service, the decision falls to the ANDROID_ID check.
                final TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // Exceptions from these platform calls, such as a refused permission, reach
                    // the catch below and yield false.
                    final String deviceId = telephonyManager.getDeviceId();
                    if (deviceId != null) {
                        final int length = deviceId.length();
                        boolean blankId = false;
                        // true when the device id is empty or holds only whitespace and zeros
                        blankIdCheck:
                        {
                            // Whitespace and '0' characters are skipped. For example, "00 0" scans
                            // to the end and yields true, while "0012" stops at '1' and leaves the
                            // flag false.
                            if (length != 0) {
                                int i = 0;
                                while (true) {
                                    while (i < length) {
                                        if (!Character.isWhitespace(deviceId.charAt(i))) {
                                            final char current = deviceId.charAt(i);

                                            if (current == '0') {
                                                ++i;
                                            } else {
                                                blankId = false;
                                                break blankIdCheck;
                                            }
                                        } else {
                                            ++i;
                                        }
                                    }
                                    blankId = true;
                                    break;
                                }
                            }
                            // Reached after an empty id or after a full scan with no break. A
                            // non-zero character breaks past this line.
                            blankId = true;
                        }
                        if (blankId) {
                            return true;
                        } else {

                            // A device id that looks real still defers to AndroidIdChecks on the
                            // ANDROID_ID value.
                            return AndroidIdChecks.isEmulatorId(Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                        }
                    } else {
                        // A device with no device id at all is treated as an emulator.
                        return true;
                    }
                } else {

                    return AndroidIdChecks.isEmulatorId(Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                }
            } else {
                return true;
            }
        } catch (Exception ex) {
            // Any failure in the probes above is reported as not an emulator rather than
            // propagated.
            return false;
        }
    }

    public static boolean isRooted() {
        // The five prefixes are checked in this order, and the loop bound of 5 matches the array
        // length.
        final String[] array = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        int i = 0;
        while (true) {
            while (i < 5) {
                String str = "";
                try {
                    // Returns true at the first candidate path that exists. It returns false when
                    // none exists or when a file check throws.
                    if (new File(array[i] + str).exists()) {
                        return true;
                    }
                    ++i;
                } catch (Exception ex) {
                    return false;
                }
            }
            return false;
        }
    }

    public static final boolean hasFlag(int value, int flag) {
        // All bits of flag must be set. Value 6 with flag 2 gives true, flag 3 gives 6 & 3 = 2 and
        // so false, and flag 0 is always true.
        return (value & flag) == flag;
    }

    public static void applyLinearConstraints(final LayoutElement container, final LinearSystem system, final LayoutElement widget) {
        // Both resolutions start at -1 and are set to 2 only for an axis pinned below.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        // Index 0 is the horizontal axis. Pinning happens only when the container's code is not 2
        // and the widget's code is 4.
        if (container.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
            final Attachment horizontalStart = widget.left;
            final int startMargin = horizontalStart.margin;
            // For example, a container width of 300, a left margin of 10 and a right margin of 20
            // give an end of 280, an x of 10 and a width of 270.
            final int endPosition = container.getWidth() - widget.right.margin;
            horizontalStart.variable = system.createObjectVariable(horizontalStart);
            widget.right.variable = system.createObjectVariable(widget.right);
            system.addEquality(widget.left.variable, startMargin);
            system.addEquality(widget.right.variable, endPosition);
            widget.horizontalResolution = 2;
            widget.x = startMargin;
            final int size = endPosition - startMargin;
            widget.width = size;
            final int minSize = widget.minWidth;
            // The width never drops below minWidth. With minWidth 300 in the example above, the
            // width becomes 300 even though the right edge is fixed at 280.
            if (size < minSize) {
                widget.width = minSize;
            }
        }
        // Index 1 is the vertical axis, with the same code test as the horizontal one.
        if (container.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
            final Attachment verticalStart = widget.top;
            final int verticalMargin = verticalStart.margin;
            final int verticalEnd = container.getHeight() - widget.bottom.margin;
            verticalStart.variable = system.createObjectVariable(widget.top);
            widget.bottom.variable = system.createObjectVariable(widget.bottom);
            system.addEquality(widget.top.variable, verticalMargin);
            system.addEquality(widget.bottom.variable, verticalEnd);
            // The baseline is pinned too, at top margin plus baselineDistance, when the widget has
            // a positive baseline distance or is GONE.
            if (widget.baselineDistance > 0 || widget.visibility == View.GONE) {
                final Attachment extraAnchor = widget.baseline;
                extraAnchor.variable = system.createObjectVariable(extraAnchor);
                system.addEquality(widget.baseline.variable, widget.baselineDistance + verticalMargin);
            }
            widget.verticalResolution = 2;
            widget.y = verticalMargin;
            final int verticalSize = verticalEnd - verticalMargin;
            widget.height = verticalSize;
            final int minVerticalSize = widget.minHeight;
            // Same clamp as the horizontal axis: the height is raised to minHeight when the edges
            // give less.
            if (verticalSize < minVerticalSize) {
                widget.height = minVerticalSize;
            }
        }
    }
}
