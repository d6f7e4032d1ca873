package com.alvonor.bluetoothpair.util;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.alvonor.bluetoothpair.R;

/**
 * The app's own GATT service and characteristic, unpairing, and the device-type icons.
 */
public class AppConstant {
    public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String CHARACTERISTIC_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";

    /**
     * Removes the bond. BluetoothDevice.removeBond is hidden from apps, so it is called by
     * reflection; position is the row of the device, for the log.
     */
    public static void unpairDevice(BluetoothDevice device, int position) {
        try {
            device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            Log.e("AppConstant", "unpairDevice at " + position + ": " + e);
        }
    }

    /**
     * The icon for a major device class. A class that tells nothing falls back on the name.
     */
    public static int getIcon(int majorDeviceClass, String name) {
        switch (majorDeviceClass) {
            case BluetoothClass.Device.Major.COMPUTER:
                return R.drawable.ic_computer;
            case BluetoothClass.Device.Major.PHONE:
                return R.drawable.ic_phone;
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return R.drawable.ic_audio;
            case BluetoothClass.Device.Major.PERIPHERAL:
                return R.drawable.ic_peripheral;
            case BluetoothClass.Device.Major.WEARABLE:
                return R.drawable.ic_wearable;
        }
        String lower = name == null ? "" : name.toLowerCase();
        if (lower.contains("watch") || lower.contains("band")) {
            return R.drawable.ic_wearable;
        }
        if (lower.contains("buds") || lower.contains("headset") || lower.contains("speaker")) {
            return R.drawable.ic_audio;
        }
        return R.drawable.ic_bluetooth;
    }
}
