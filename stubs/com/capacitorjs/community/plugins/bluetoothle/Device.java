// Stand-in for the community Bluetooth LE plug-in's Device: a peripheral whose pending calls wait
// under their keys for an answer or a timeout.
package com.capacitorjs.community.plugins.bluetoothle;

import android.bluetooth.BluetoothGatt;

import com.getcapacitor.PluginCall;

import java.util.HashMap;
import java.util.Map;

public class Device {
    public final Map<String, PluginCall> callbacks = new HashMap<>();

    /** A timeout: drops the connection and rejects the call waiting under key with message. */
    public static void handleTimeout(Device device, BluetoothGatt gatt, String key, String message) {
        gatt.disconnect();
        PluginCall call = device.callbacks.remove(key);
        if (call != null) {
            call.reject(message);
        }
    }
}
