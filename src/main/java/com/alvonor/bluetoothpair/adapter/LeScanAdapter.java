/*
 * Holds BLE scan results as a list of unique devices and shows each one's name, address and cached
 * UUIDs. Callers add devices with addDevice and reset with clear, and neither method notifies the
 * RecyclerView, so the caller must do that after each change. getDevice maps a clicked position
 * back to its device.
 */
package com.alvonor.bluetoothpair.adapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.databinding.ItemLeScanLayoutBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeScanAdapter extends RecyclerView.Adapter<LeScanAdapter.DataHolder> {
    /**
     * Devices are kept in the order they were first added, and repeats are detected by
     * BluetoothDevice equality.
     */
    private ArrayList<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();
    private OnItemClickListener listener;
    private Context mContext;
    private List<BluetoothGattService> bluetoothLeServices;
    LayoutInflater inflater;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Created from the parent's context on each call rather than in a constructor.
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_le_scan_layout, viewGroup,
                false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder dataHolder, int i) {
        BluetoothDevice device = mDevices.get(i);
        final String deviceName = device.getName();
        // A null or empty name falls back to the unknown-device label.
        if (deviceName != null && deviceName.length() > 0) {
            dataHolder.leScanLayoutBinding.deviceName.setText(deviceName);
        } else {
            dataHolder.leScanLayoutBinding.deviceName.setText(R.string.unknown_device);
        }
        dataHolder.leScanLayoutBinding.deviceAddress.setText(device.getAddress());
        // getUuids can return null when no UUIDs are cached, and this shows an empty string for
        // that case. Otherwise Arrays.toString gives the bracketed form "[uuid, uuid]".
        dataHolder.leScanLayoutBinding.tvUuidList.setText(device.getUuids() == null ? "" : Arrays.toString(device.getUuids()));
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    /**
     * Adds only devices not already present and does not notify the adapter.
     */
    public void addDevice(BluetoothDevice device) {
        if (!mDevices.contains(device)) {
            mDevices.add(device);
        }
    }


    /**
     * Uses the same index as the row, so an out-of-range position throws.
     */
    public BluetoothDevice getDevice(int position) {
        return mDevices.get(position);
    }

    /**
     * Empties the list without notifying, so rows already shown stay on screen until the caller
     * refreshes.
     */
    public void clear() {
        mDevices.clear();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        ItemLeScanLayoutBinding leScanLayoutBinding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            leScanLayoutBinding = DataBindingUtil.bind(itemView);
        }
    }
}
