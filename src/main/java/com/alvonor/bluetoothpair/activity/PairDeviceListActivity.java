/*
 * Builds a row for each device the adapter reports as bonded and shows the rows in a vertical
 * RecyclerView. The adapter gets two click listeners over the same list. The first unbonds the
 * device at the tapped position and drops its row. The second opens DeviceControlActivity with the
 * device's name and address as extras. The list is filled before the adapter is made, and both
 * handlers index into it by position, so the list and the adapter must change together.
 */
package com.alvonor.bluetoothpair.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.adapter.PairedListAdapter;
import com.alvonor.bluetoothpair.interfaces.ItemClickListner;
import com.alvonor.bluetoothpair.modal.Pair_device;
import com.alvonor.bluetoothpair.util.AppConstant;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the bonded devices. Un-pair removes the bond and the row; a tap on a row opens the
 * device's GATT screen.
 */
public class PairDeviceListActivity extends AppCompatActivity {
    /**
     * Backing list shared with the adapter; it is final so the listener closures and the adapter
     * keep referring to the same object.
     */
    final ArrayList<Pair_device> pairDeviceList = new ArrayList<>();
    PairedListAdapter pairedListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_device_list);

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter answers null instead of a set when Bluetooth is off or failed.
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter == null ? null : bluetoothAdapter.getBondedDevices();
        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                Pair_device pairDevice = new Pair_device();
                pairDevice.setDevice(device);
                pairDeviceList.add(pairDevice);
            }
        }

        pairedListAdapter = new PairedListAdapter(this, pairDeviceList, new ItemClickListner() {
            @Override
            public void onClick(int Pos) {
                // The device is read before the remove, because after it the position points at
                // the next row or past the end; notifyItemRemoved after the remove keeps the
                // adapter's count in step with the list.
                AppConstant.unpairDevice(pairDeviceList.get(Pos).getDevice(), Pos);
                pairDeviceList.remove(Pos);
                pairedListAdapter.notifyItemRemoved(Pos);
            }
        }, new ItemClickListner() {
            @Override
            public void onClick(int Pos) {
                BluetoothDevice device = pairDeviceList.get(Pos).getDevice();
                Intent intent = new Intent(PairDeviceListActivity.this, DeviceControlActivity.class);
                intent.putExtra("device_name", device.getName());
                intent.putExtra("device_add", device.getAddress());
                startActivity(intent);
            }
        });
        RecyclerView pairedList = findViewById(R.id.paired_list);
        pairedList.setLayoutManager(new LinearLayoutManager(this));
        pairedList.setAdapter(pairedListAdapter);
    }
}
