/*
 * Wraps a single BluetoothDevice so that it can be written to and read from a Parcel.
 * writeToParcel writes the device as one nested parcelable, and the Parcel constructor reads it
 * back, so both sides must keep that single-field order.
 */
package com.alvonor.bluetoothpair.modal;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class Pair_device implements Parcelable {
    BluetoothDevice device;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    protected Pair_device(Parcel in) {
        // BluetoothDevice's class loader is needed to recreate the nested parcelable.
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public Pair_device() {
    }

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Pair_device> CREATOR = new Creator<Pair_device>() {
        @Override
        public Pair_device createFromParcel(Parcel in) {
            return new Pair_device(in);
        }

        @Override
        public Pair_device[] newArray(int size) {
            return new Pair_device[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents contain no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
    }
}
