/*
 * Lists Bluetooth devices found through BluetoothController and lets the user pair or unpair one
 * by tapping it, or open the find or detail screen for it. onCreate builds the list adapter first,
 * hands it to the controller, then starts a scan. The ListInteractionListener callbacks below
 * drive the list's progress view and close the pairing dialog opened on a tap. Discovery is
 * cancelled on back and on stop, and the controller is closed on destroy.
 */
package com.alvonor.bluetoothpair.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.adapter.DeviceRecyclerViewAdapter;
import com.alvonor.bluetoothpair.bluetooth.BluetoothController;
import com.alvonor.bluetoothpair.databinding.ActivityListDeviceBinding;
import com.alvonor.bluetoothpair.interfaces.ListInteractionListener;
import com.alvonor.bluetoothpair.util.AppConstant;

public class ListDeviceActivity extends AppCompatActivity  implements ListInteractionListener<BluetoothDevice> {

    public ActivityListDeviceBinding listDeviceBinding;

    public ProgressDialog progressDialog;

    public BluetoothAdapter bluetoothAdapter;

    private BluetoothController bluetoothController;
    private DeviceRecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listDeviceBinding =DataBindingUtil.setContentView(this,R.layout.activity_list_device);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // This has to run before the controller is built, because recyclerViewAdapter is passed to
        // the BluetoothController constructor and would still be null otherwise.
        setRecyclerview();
        bluetoothController = new BluetoothController(this, bluetoothAdapter, recyclerViewAdapter);

        listDeviceBinding.listItem.setProgressView(listDeviceBinding.progressBar);

        scan_devices();

        listDeviceBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Needs all three checks to pass: a default adapter, which is null on hardware without
     * Bluetooth, STATE_ON and isEnabled. Any failure shows the bluetooth_off toast before
     * returning false.
     */
    public boolean isAvailable() {
        if (bluetoothAdapter != null && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON && bluetoothAdapter.isEnabled()) {
            return true;
        }
        Toast.makeText(this, getString(R.string.bluetooth_off), Toast.LENGTH_SHORT).show();
        return false;
    }

    public void setRecyclerview(){
        recyclerViewAdapter  = new DeviceRecyclerViewAdapter(this,this);
        listDeviceBinding.listItem.setLayoutManager(new LinearLayoutManager(this));
        listDeviceBinding.listItem.setProgressView(listDeviceBinding.progressBar);
        listDeviceBinding.listItem.setAdapter(recyclerViewAdapter);
        Log.d("TAG", "setRecyclerview: "+recyclerViewAdapter.getItemCount());
        recyclerViewAdapter.notifyDataSetChanged();

    }

    /**
     * Works as a toggle with three cases: Bluetooth off asks the controller to turn it on and
     * schedule discovery; on and idle starts discovery; already discovering clears the list and
     * cancels.
     */
    public  void scan_devices(){

        if(!bluetoothController.isBluetoothEnabled()){
            bluetoothController.turnOnBluetoothAndScheduleDiscovery();
        }
        else if(!bluetoothController.isDiscovering()) {
            bluetoothController.startDiscovery();
            // Read straight after startDiscovery, so the count shows the items the adapter holds
            // at that moment, not the devices this discovery will find.
            listDeviceBinding.totalDevice.setText(recyclerViewAdapter.getItemCount()+"");
            recyclerViewAdapter.notifyDataSetChanged();

        } else {
            recyclerViewAdapter.cleanView();
            bluetoothController.cancelDiscovery();
        }
    }



    @Override
    public void onItemClick(BluetoothDevice value, int position) {
        // The shared SplashActivity flag is set on every tap, before either the unpair or the pair
        // branch runs.
        SplashActivity.isRated = true;
        // A tap on a paired device unpairs it and redraws only that row by position, while the
        // toast uses the device_already_paired text.
        if(bluetoothController.isAlreadyPaired(value)) {
            //since it is already paired.. unpair it
            AppConstant.unpairDevice(value, position);
            recyclerViewAdapter.notifyItemChanged(position);
            Toast.makeText(this, R.string.device_already_paired, Toast.LENGTH_SHORT).show();
        } else {
            // When pairing starts, a non-cancelable progress dialog stays up until
            // endLoadingWithDialog dismisses it; when it fails to start, only a toast with the
            // device name is shown.
            final boolean pairingStarted = bluetoothController.pair(value);
            final String deviceName = BluetoothController.getDeviceName(value);



            if(pairingStarted) {
                //show progressDialog
                progressDialog = ProgressDialog.show(this, "",getString(R.string.pairing_dialog_msg) + deviceName  + "...", true, false);
            } else {
                //an error occurred
                Toast.makeText(this, getString(R.string.failed_to_pair) + deviceName  + "!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onFindButtonClicked(BluetoothDevice value) {
        Intent intent_detailpage = new Intent(ListDeviceActivity.this, FindDeviceActivity.class);
        intent_detailpage.putExtra("device_add", value.getAddress());
        startActivity(intent_detailpage);
    }

    @Override
    public void onConnectItemCLick(BluetoothDevice value) {
        // These keys must match the ones DeviceDetailActivity reads; the device itself can travel
        // in the intent because BluetoothDevice is Parcelable.
        Intent intent_detailpage = new Intent(ListDeviceActivity.this, DeviceDetailActivity.class);
        intent_detailpage.putExtra("bdevice",value);
        intent_detailpage.putExtra("device_name", value.getName());
        intent_detailpage.putExtra("device_add", value.getAddress());
        intent_detailpage.putExtra("device_bond_state", value.getBondState());
        intent_detailpage.putExtra("device_type", value.getType());

        startActivity(intent_detailpage);

    }

    @Override
    public void startLoading() {
        listDeviceBinding.listItem.startLoading();
    }

    @Override
    public void endLoading(boolean devicesFound) {

        // The list stops loading the same way whether or not devices were found.
        listDeviceBinding.listItem.endLoading();
    }


    @Override
    public void endLoadingWithDialog(boolean error, BluetoothDevice value) {
        // Acts only while a dialog from onItemClick is open, and setting it to null afterwards
        // makes a repeated result do nothing.
        if(progressDialog != null){

            View parentLayout = findViewById(R.id.main_layout);

            String deviceName = BluetoothController.getDeviceName(value);

            String msg;

            if(!error)
                msg = getString(R.string.paired) + "\n" + deviceName  + "!";
            else
                msg = getString(R.string.pair_failed) + "\n" + deviceName  + "!";
            progressDialog.dismiss();

            Snackbar.make(parentLayout, msg, Snackbar.LENGTH_SHORT).show();
            progressDialog = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Discovery is cancelled before the default back handling finishes the activity.
        bluetoothController.cancelDiscovery();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A pairing dialog still on screen is dismissed so its window does not outlive the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        bluetoothController.close();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops discovery whenever the screen leaves view, not only when back is pressed.
        if (bluetoothController != null) {
            bluetoothController.cancelDiscovery();
        }
    }
}
