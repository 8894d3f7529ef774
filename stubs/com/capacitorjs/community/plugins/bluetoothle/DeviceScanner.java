// Stand-in for the community Bluetooth LE plug-in's DeviceScanner: a scan whose devices show in a
// list dialog, and the choice made there.
package com.capacitorjs.community.plugins.bluetoothle;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class DeviceScanner {
    public final List<BluetoothDevice> devices = new ArrayList<>();
    public final Consumer<BluetoothDevice> onDeviceSelected;
    public boolean isScanning = true;

    public DeviceScanner(Consumer<BluetoothDevice> onDeviceSelected) {
        this.onDeviceSelected = onDeviceSelected;
    }

    /** The dialog's cancel button: stops the scan, closes the dialog, and no device is chosen. */
    public static void onCancelClick(DeviceScanner scanner, DialogInterface dialog, int which) {
        scanner.isScanning = false;
        dialog.dismiss();
        scanner.onDeviceSelected.accept(null);
    }

    /** A device of the list: stops the scan, closes the dialog, and that device is chosen. */
    public static void onDeviceClick(DeviceScanner scanner, DialogInterface dialog, int which) {
        scanner.isScanning = false;
        dialog.dismiss();
        scanner.onDeviceSelected.accept(scanner.devices.get(which));
    }
}
