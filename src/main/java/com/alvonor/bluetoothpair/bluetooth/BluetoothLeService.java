package com.alvonor.bluetoothpair.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Bound service that holds the GATT connection to one BLE device and broadcasts what happens on
 * it: connection changes, discovered services, and the values read or notified.
 */
public class BluetoothLeService extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DATA_DEVICE_NAME = "com.example.bluetooth.le.ACTION_DATA_DEVICE_NAME";
    public static final String ACTION_DATA_BATTERY_LEVEL = "com.example.bluetooth.le.ACTION_DATA_BATTERY_LEVEL";
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    public static final String EXTRA_LOCATION = "EXTRA_LOCATION";

    static final UUID DEVICE_NAME = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * Characteristics whose read the user asked for: their value also shows as plain data.
     */
    private final Set<BluetoothGattCharacteristic> requestedReads = new HashSet<>();

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastValue(characteristic, requestedReads.remove(characteristic));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastValue(characteristic, false);
        }
    };

    /**
     * The device name and the battery level go to their own actions; any other value, and a value
     * the user asked for, goes out as text with its bytes in hex.
     */
    private void broadcastValue(BluetoothGattCharacteristic characteristic, boolean requested) {
        byte[] data = characteristic.getValue();
        if (data == null || data.length == 0) {
            return;
        }
        UUID uuid = characteristic.getUuid();
        if (DEVICE_NAME.equals(uuid)) {
            sendBroadcast(new Intent(ACTION_DATA_DEVICE_NAME).putExtra(EXTRA_DATA, characteristic.getStringValue(0)));
        } else if (BATTERY_LEVEL.equals(uuid)) {
            // The first battery service of the device is the main battery, any other a backup.
            BluetoothGattService service = characteristic.getService();
            boolean main = bluetoothGatt == null || service == bluetoothGatt.getService(service.getUuid());
            sendBroadcast(new Intent(ACTION_DATA_BATTERY_LEVEL)
                    .putExtra(EXTRA_DATA, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0))
                    .putExtra(EXTRA_LOCATION, main ? "main" : "backup"));
        } else {
            requested = true;
        }
        if (requested) {
            StringBuilder hex = new StringBuilder();
            for (byte b : data) {
                hex.append(String.format("%02X ", b));
            }
            sendBroadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, new String(data) + "\n" + hex.toString().trim()));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null;
    }

    /**
     * Opens a new GATT connection to the address, closing any earlier one. Returns it, or null when
     * the service is not initialized or the address is not valid.
     */
    public BluetoothGatt connect(String address) {
        if (bluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        close();
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
        return bluetoothGatt;
    }

    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return bluetoothGatt == null ? null : bluetoothGatt.getServices();
    }

    /**
     * requested is true when the user asked for the value, which then also shows as plain data.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic, boolean requested) {
        if (bluetoothGatt == null) {
            return;
        }
        if (requested) {
            requestedReads.add(characteristic);
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Turns notifications on or off here and on the device, through its client configuration
     * descriptor.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            writeDescriptor(descriptor);
        }
    }

    public void writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (bluetoothGatt != null) {
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }
}
