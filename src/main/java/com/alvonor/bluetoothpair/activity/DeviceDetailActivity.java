package com.alvonor.bluetoothpair.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.adapter.DeviceDetailAdapter;
import com.alvonor.bluetoothpair.databinding.ActivityDeviceDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one device's name, address, bond state and type from the launching intent, then lists the
 * service UUIDs that an SDP query reports while the screen is in the foreground.
 */
public class DeviceDetailActivity extends AppCompatActivity {
    ActivityDeviceDetailBinding deviceDetailBinding;

    DeviceDetailAdapter deviceDetailAdapter;
    String mDeviceName; // temporary string variable for device name
    String mDeviceAddress; // temporary string variable for address of device

    BluetoothDevice bluetoothDevice; // object of bluetooth device
    protected BluetoothAdapter bluetoothAdapter;
    public  List<ParcelUuid> serviceList = new ArrayList<>();
    public  List<ParcelUuid> parcelUuidsList = serviceList;
    public BroadcastReceiver uuidReceiver  = new UuidReceiver();

    int mbondstate; // the bond state like pair or unpair
    int mtype;
    private boolean receiverRegistered;







    public void MakeToast(String msg) // toast make karune che
    {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // data binding with activity_device_detail
            deviceDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_detail);

            // default bluetooth adapter
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // getting the intent that started this activity
            final Intent intent = getIntent();
            // These keys must match the extras put by ListDeviceActivity.onConnectItemCLick; if
            // any read here throws, the catch below leaves the remaining views and the back button
            // unset.
            mDeviceName = intent.getExtras().getString("device_name"); // name of selected device
            mDeviceAddress = intent.getExtras().getString("device_add"); // address of selected device
            mbondstate = intent.getExtras().getInt("device_bond_state"); // bond state like unpair and pair
            mtype = intent.getExtras().getInt("device_type"); // type of the bluetooth device
            // The device itself travels as a Parcelable; registerUuidReceiver needs it to start
            // the SDP query.
            bluetoothDevice = (BluetoothDevice) intent.getExtras().get("bdevice"); //bluetooth device

            if (bluetoothAdapter.isEnabled()) {
                // Falls back to the address when the device reports no name or an empty one.
                String deviceName = TextUtils.isEmpty(bluetoothDevice.getName()) ? bluetoothDevice.getAddress() : bluetoothDevice.getName();
                MakeToast(getString(R.string.discovering_profiles) + " " + deviceName);
            }
            deviceDetailBinding.deviceName.setText(mDeviceName); // set the device name to text view
            deviceDetailBinding.deviceAddress.setText(mDeviceAddress); // set the device address to text view
            // Bond state and type are shown as their raw int constants.
            deviceDetailBinding.bondState.setText(mbondstate + ""); // set the bond state of device
            deviceDetailBinding.txType.setText(mtype + ""); // set the device type
            Log.d("TAG", "onCreate: " + mbondstate + mtype); // print the bond state and type to log cat


            deviceDetailBinding.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish(); // finish this activity
                }
            });

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is registered before fetchUuidsWithSdp so the ACTION_UUID result cannot arrive
     * before anything listens. The flag stops a second registration, and each resume after a pause
     * re-registers and starts a fresh query.
     */
    private void registerUuidReceiver() {
        if (!receiverRegistered) { // if receiver is not registered then register it
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_UUID); // action of bluetoothDevice
                registerReceiver(uuidReceiver, filter); // register the receiver
                receiverRegistered = true;
                // The query runs in the background; its result comes back as an ACTION_UUID
                // broadcast to UuidReceiver.
                bluetoothDevice.fetchUuidsWithSdp(); // get all the profiles of device
            } catch (Exception e) { // catch the exception
                MakeToast(e.getMessage());
            }
        }
    }

    @Override
    public void onResume() { // when activity is resume
        super.onResume();
        registerUuidReceiver(); // register the receiver
    }

    @Override
    public void onPause() { // when activity is pause
        super.onPause();
        unregisterUuidReceiver(); // unregister the receiver
    }

    /**
     * Paired with onPause, so the receiver never stays registered in the background. The flag
     * prevents a second unregisterReceiver call, which would throw IllegalArgumentException.
     */
    private void unregisterUuidReceiver() {
        if (receiverRegistered) { // if receiver is registed then unregiste it
            unregisterReceiver(uuidReceiver); // unregistere the receiver
            receiverRegistered = false;
        }
    }

    /**
     * Merges each ACTION_UUID result for this screen's device into serviceList. A broadcast with
     * no EXTRA_UUID adds nothing but still refreshes the list.
     */
    public class UuidReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (BluetoothDevice.ACTION_UUID.equals(intent.getAction())
                        && bluetoothDevice.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Parcelable[] uuid = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
                    if (uuid != null) {
                        for (Parcelable value : uuid) {
                            // ParcelUuid equality compares the UUID, so repeated queries after
                            // each resume add no duplicate rows.
                            if (!serviceList.contains(value)) {
                                serviceList.add((ParcelUuid) value);
                            }
                        }
                    }
                    // setList runs before setRecyclerView, so the first result builds the adapter
                    // over serviceList itself. Later results change that same list, and
                    // notifyDataSetChanged is enough to show them.
                    if (bluetoothAdapter.isEnabled()) {
                        MakeToast(String.format(getString(R.string.discovering_profiles_complete), serviceList.size()));
                        setList(serviceList);
                    }
                    setRecyclerView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Stores the given reference rather than a copy, and turns null into an empty list. It only
     * reaches the adapter if called before the adapter is created.
     */
    public void setList(List<ParcelUuid> serviceList) {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        this.parcelUuidsList = serviceList;
    }

    /**
     * The adapter and layout manager are created once, on the first UUID result; later calls only
     * notify.
     */
    public void setRecyclerView(){
        if (deviceDetailAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            deviceDetailBinding.detailList.setLayoutManager(layoutManager);
            deviceDetailAdapter = new DeviceDetailAdapter(this, parcelUuidsList);
            deviceDetailBinding.detailList.setAdapter(deviceDetailAdapter);
        }
        deviceDetailAdapter.notifyDataSetChanged();
    }


}
