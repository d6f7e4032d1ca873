/*
 * Receives each scanned device, its signal strength, and its raw scan record.
 */
package com.alvonor.bluetoothpair.interfaces;

import android.bluetooth.BluetoothDevice;

public interface SimpleScanCallback {
    void onBleScan(BluetoothDevice device, int rssi, byte scanRecord[]);
}
