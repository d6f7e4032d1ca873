/*
 * Callbacks for a discovery screen about discovery start and end, pairing end, each found device
 * and adapter state, plus a setter that supplies the controller.
 */
package com.alvonor.bluetoothpair.interfaces;

import android.bluetooth.BluetoothDevice;

import com.alvonor.bluetoothpair.bluetooth.BluetoothController;

public interface BluetoothDiscoveryDeviceListener {

    void onDeviceDiscoveryStarted();

    void onDeviceDiscoveryEnd();

    void onDevicePairingEnded();

    void onDeviceDiscovered(BluetoothDevice device);

    void onBluetoothTurningOn();

    void onBluetoothStatusChanged();

    void setBluetoothController(BluetoothController controller);
}
