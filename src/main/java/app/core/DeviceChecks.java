package app.core;

import app.core.ex;
import app.core.fv0;
import app.core.fx;
import app.core.qw;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

public abstract class DeviceChecks {
    public final static boolean[] flagStates = new boolean[3];

    public static boolean isEmulator(Context applicationContext) {
        try {
            if (!Build.HARDWARE.contains("goldfish") && !Build.PRODUCT.contains("sdk") && !Build.FINGERPRINT.contains("generic")) {
                final TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService("phone");
                if (telephonyManager != null) {
                    final String deviceId = telephonyManager.getDeviceId();
                    if (deviceId != null) {
                        final int length = deviceId.length();
                        boolean b = false;
                        // true when the device id is empty or holds only whitespace and zeros
                        blankIdCheck:
                        {
                            if (length != 0) {
                                int i = 0;
                                while (true) {
                                    while (i < length) {
                                        if (!Character.isWhitespace(deviceId.charAt(i))) {
                                            final char current = deviceId.charAt(i);
                                            char c = '0';

                                            if (current == c) {
                                                ++i;
                                            } else {
                                                b = false;
                                                break blankIdCheck;
                                            }
                                        } else {
                                            ++i;
                                        }
                                    }
                                    b = true;
                                    break;
                                }
                            }
                            b = true;
                        }
                        if (b) {
                            return true;
                        } else {

                            final boolean b2 = AndroidIdChecks.isEmulatorId(Settings.Secure.getString(applicationContext.getContentResolver(), "android_id"));
                            return b2;
                        }
                    } else {
                        return true;
                    }
                } else {

                    final boolean b2 = AndroidIdChecks.isEmulatorId(Settings.Secure.getString(applicationContext.getContentResolver(), "android_id"));
                    return b2;
                }
            } else {
                return true;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isRooted() {
        final String[] array = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        int i = 0;
        while (true) {
            while (i < 5) {
                String str = "";
                try {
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
        return (value & flag) == flag;
    }

    public static void applyLinearConstraints(final fx container, final fv0 system, final ex widget) {
        widget.o = -1;
        widget.p = -1;
        if (container.o0[0] != 2 && widget.o0[0] == 4) {
            final qw horizontalStart = widget.H;
            final int startMargin = horizontalStart.g;
            final int endPosition = container.o() - widget.J.g;
            horizontalStart.i = system.k(horizontalStart);
            widget.J.i = system.k(widget.J);
            system.d(widget.H.i, startMargin);
            system.d(widget.J.i, endPosition);
            widget.o = 2;
            widget.X = startMargin;
            final int size = endPosition - startMargin;
            widget.T = size;
            final int minSize = widget.a0;
            if (size < minSize) {
                widget.T = minSize;
            }
        }
        if (container.o0[1] != 2 && widget.o0[1] == 4) {
            final qw verticalStart = widget.I;
            final int verticalMargin = verticalStart.g;
            final int verticalEnd = container.i() - widget.K.g;
            verticalStart.i = system.k(widget.I);
            widget.K.i = system.k(widget.K);
            system.d(widget.I.i, verticalMargin);
            system.d(widget.K.i, verticalEnd);
            if (widget.Z > 0 || widget.f0 == 8) {
                final qw extraAnchor = widget.L;
                extraAnchor.i = system.k(extraAnchor);
                system.d(widget.L.i, widget.Z + verticalMargin);
            }
            widget.p = 2;
            widget.Y = verticalMargin;
            final int verticalSize = verticalEnd - verticalMargin;
            widget.U = verticalSize;
            final int minVerticalSize = widget.b0;
            if (verticalSize < minVerticalSize) {
                widget.U = minVerticalSize;
            }
        }
    }
}
