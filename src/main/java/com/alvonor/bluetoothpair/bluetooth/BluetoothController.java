/*
 * Wraps one BluetoothAdapter for an Activity. A single receiver, registered in the constructor and
 * removed by close, turns discovery, adapter-state and bond broadcasts into listener calls.
 * Turning on and discovery are chained through a flag: turnOnBluetoothAndScheduleDiscovery sets
 * it, and onBluetoothStatusChanged starts discovery once the adapter reports STATE_ON. Pairing
 * state lives in boundingDevice: pair sets it when bonding starts, and getPairingDeviceStatus
 * clears it once the bond state leaves BONDING. Calling close twice throws, as Android rejects
 * unregistering a receiver that is not registered.
 */
package com.alvonor.bluetoothpair.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alvonor.bluetoothpair.interfaces.BluetoothDiscoveryDeviceListener;

/**
 * Drives discovery and pairing on the adapter, and hands the system's discovery, state and bond
 * broadcasts to the listener.
 */
public class BluetoothController {
    private final Activity context;
    private final BluetoothAdapter bluetooth;
    private final BroadcastReceiver receiver;
    /**
     * Set when Bluetooth was asked to turn on; discovery starts once it is on.
     */
    private boolean bluetoothDiscoveryScheduled;
    /**
     * The device being paired, or null when no pairing is in progress.
     */
    private BluetoothDevice boundingDevice;

    public BluetoothController(Activity context, BluetoothAdapter adapter, final BluetoothDiscoveryDeviceListener listener) {
        this.context = context;
        this.bluetooth = adapter;
        // The listener gets this controller before any broadcast can arrive, since registration
        // comes last.
        listener.setBluetoothController(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    listener.onDeviceDiscovered(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    listener.onDeviceDiscoveryStarted();
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    listener.onDeviceDiscoveryEnd();
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // -1 is the default when the extra is absent; it and every state other than
                    // TURNING_ON go to onBluetoothStatusChanged.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_TURNING_ON) {
                        listener.onBluetoothTurningOn();
                    } else {
                        listener.onBluetoothStatusChanged();
                    }
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    // Sent for a bond change of any device, not only the one in boundingDevice.
                    listener.onDevicePairingEnded();
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public boolean isBluetoothEnabled() {
        return bluetooth.isEnabled();
    }

    /**
     * Asks the system to turn Bluetooth on; discovery starts when the state change reports it on.
     */
    public void turnOnBluetoothAndScheduleDiscovery() {
        bluetoothDiscoveryScheduled = true;
        // The flag is set before the request, so a state change that arrives first still finds it.
        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void onBluetoothStatusChanged() {
        // Starts discovery once per request: the flag is cleared before startDiscovery, so later
        // calls while the adapter is on do nothing; a call in any state other than STATE_ON leaves
        // the flag set.
        if (bluetoothDiscoveryScheduled && bluetooth.getState() == BluetoothAdapter.STATE_ON) {
            bluetoothDiscoveryScheduled = false;
            startDiscovery();
        }
    }

    public void startDiscovery() {
        bluetooth.startDiscovery();
    }

    public void cancelDiscovery() {
        bluetooth.cancelDiscovery();
    }

    public boolean isDiscovering() {
        return bluetooth.isDiscovering();
    }

    public boolean isAlreadyPaired(BluetoothDevice device) {
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * Starts bonding and remembers the device. False when bonding could not start.
     */
    public boolean pair(BluetoothDevice device) {
        // createBond returns false when bonding could not begin; the earlier boundingDevice is
        // then kept.
        boolean started = device.createBond();
        if (started) {
            boundingDevice = device;
        }
        return started;
    }

    public boolean isPairingInProgress() {
        return boundingDevice != null;
    }

    public BluetoothDevice getBoundingDevice() {
        return boundingDevice;
    }

    /**
     * The bond state of the device being paired. Once it is no longer bonding, the pairing ends.
     */
    public int getPairingDeviceStatus() {
        // Precondition: a pairing is in progress, since boundingDevice is read without a null
        // check. Example: BOND_BONDING keeps the device tracked, while BOND_BONDED or BOND_NONE
        // clears it, so isPairingInProgress then returns false.
        int bondState = boundingDevice.getBondState();
        if (bondState != BluetoothDevice.BOND_BONDING) {
            boundingDevice = null;
        }
        return bondState;
    }

    public void close() {
        context.unregisterReceiver(receiver);
    }

    public static String getDeviceName(BluetoothDevice device) {
        String name = device.getName();
        // Example: a device whose name is "" is shown as its address.
        return name == null || name.isEmpty() ? device.getAddress() : name;
    }

    public static String deviceToString(BluetoothDevice device) {
        // Tolerates a null device; getName may still print as null inside the brackets.
        return device == null ? "null" : "[Address: " + device.getAddress() + ", Name: " + device.getName() + "]";
    }
}
