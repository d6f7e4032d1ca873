/*
 * Collects the Bluetooth devices found during discovery and shows them, acting both as the
 * RecyclerView adapter and as the discovery listener that BluetoothController reports to.
 * Discovery start clears the list, each found device is added once, and each callback switches
 * loading state through the ListInteractionListener and updates the host ListDeviceActivity's
 * counter and progress bar. setBluetoothController must run before any row is bound or any status
 * or pairing callback arrives, because those paths use the controller without a null check. Row
 * clicks go to the listener as connect, pair or unpair, and find actions.
 */
package com.alvonor.bluetoothpair.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.activity.ListDeviceActivity;
import com.alvonor.bluetoothpair.bluetooth.BluetoothController;
import com.alvonor.bluetoothpair.databinding.ListOfDevicesBinding;
import com.alvonor.bluetoothpair.interfaces.BluetoothDiscoveryDeviceListener;
import com.alvonor.bluetoothpair.interfaces.ListInteractionListener;
import com.alvonor.bluetoothpair.util.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter class to manage the display device list.
 */
public class DeviceRecyclerViewAdapter extends RecyclerView.Adapter<DeviceRecyclerViewAdapter.ViewHolder> implements BluetoothDiscoveryDeviceListener {

    /**
     * Receives loading-state changes, pairing results and row clicks; only the pair-button handler
     * checks it for null.
     */
    private final ListInteractionListener<BluetoothDevice> listener;
    /**
     * Holds each device once, and a device's index here is its adapter position.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * When non-null it must be a ListDeviceActivity, because the discovery callbacks cast it to
     * reach that activity's binding.
     */
    private Activity context;
    private BluetoothController bluetoothController;

    public DeviceRecyclerViewAdapter(ListInteractionListener<BluetoothDevice> listener, Activity context) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_devices, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = devices.get(position);
        holder.listOfDevicesBinding.deviceName.setText(devices.get(position).getName());
        holder.listOfDevicesBinding.deviceAddress.setText(devices.get(position).getAddress());
        // Shows the major device class as its decimal int value.
        holder.listOfDevicesBinding.major.setText("" + devices.get(position).getBluetoothClass().getMajorDeviceClass());
        holder.listOfDevicesBinding.deviceType.setImageResource(AppConstant.getIcon(devices.get(position).getBluetoothClass().getMajorDeviceClass(), devices.get(position).getName()));
        // Paired rows get the unpair label, the find button and one color scheme, while other rows
        // get the pair label and no find button. Both branches set all four views because
        // ViewHolders are recycled and would otherwise keep the previous row's state.
        if (bluetoothController.isAlreadyPaired(devices.get(position))) {
            holder.listOfDevicesBinding.pairText.setText(R.string.un_pair);
            holder.listOfDevicesBinding.findDevice.setVisibility(View.VISIBLE);
            holder.listOfDevicesBinding.btnPair.setBackgroundResource(R.drawable.button_selector);
            holder.listOfDevicesBinding.pairText.setTextColor(Color.parseColor("#fe468e"));
        } else {
            holder.listOfDevicesBinding.pairText.setText(R.string.pair);
            holder.listOfDevicesBinding.findDevice.setVisibility(View.GONE);
            holder.listOfDevicesBinding.btnPair.setBackgroundResource(R.drawable.pair_btn_background);
            holder.listOfDevicesBinding.pairText.setTextColor(Color.parseColor("#05346a"));
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onDeviceDiscovered(BluetoothDevice device) {
        // Passes true on every found device, while discovery end passes false.
        listener.endLoading(true);
        // Discovery can report the same device more than once, so contains, which relies on
        // BluetoothDevice equality, skips repeats. The list is still redrawn and the count
        // refreshed either way.
        if (!devices.contains(device)) {
            devices.add(device);
        }
        notifyDataSetChanged();
        if (context != null) {
            ((ListDeviceActivity) context).listDeviceBinding.totalDevice.setText("" + getItemCount());
        }
    }

    @Override
    public void onDeviceDiscoveryStarted() {
        // Drops the previous scan's results before the new scan reports devices.
        cleanView();
        listener.startLoading();
        if (context != null) {
            ((ListDeviceActivity) context).listDeviceBinding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the list and redraws it; discovery start also uses this to reset the view.
     */
    public void cleanView() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setBluetoothController(BluetoothController bluetoothController) {
        this.bluetoothController = bluetoothController;
    }

    @Override
    public void onDeviceDiscoveryEnd() {
        listener.endLoading(false);
        if (context != null) {
            ((ListDeviceActivity) context).listDeviceBinding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBluetoothStatusChanged() {
        // Passes the status change back to the controller, which owns the Bluetooth state.
        bluetoothController.onBluetoothStatusChanged();
    }

    @Override
    public void onBluetoothTurningOn() {
        listener.startLoading();
    }

    @Override
    public void onDevicePairingEnded() {
        // Acts only while the controller reports a pairing in progress. BOND_BONDING is ignored
        // because pairing is still under way. BOND_BONDED shows the dialog with false and redraws
        // so the row switches to unpair, and BOND_NONE shows it with true without a redraw.
        if (bluetoothController.isPairingInProgress()) {
            BluetoothDevice device = bluetoothController.getBoundingDevice();
            switch (bluetoothController.getPairingDeviceStatus()) {
                case BluetoothDevice.BOND_BONDING:
                    break;
                case BluetoothDevice.BOND_BONDED:
                    listener.endLoadingWithDialog(false, device);
                    notifyDataSetChanged();
                    break;
                case BluetoothDevice.BOND_NONE:
                    listener.endLoadingWithDialog(true, device);
                    break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onBindViewHolder; the pair click passes this field, while the connect and find
         * clicks look the device up by adapter position.
         */
        BluetoothDevice mItem;
        ListOfDevicesBinding listOfDevicesBinding;

        ViewHolder(View view) {
            super(view);
            listOfDevicesBinding = DataBindingUtil.bind(view);
            listOfDevicesBinding.device.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onConnectItemCLick(devices.get(getAdapterPosition()));
                }
            });
            listOfDevicesBinding.btnPair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onItemClick(mItem, getAdapterPosition());
                    }
                }
            });
            listOfDevicesBinding.findDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFindButtonClicked(devices.get(getAdapterPosition()));
                }
            });
        }

        @Override
        public String toString() {
            // Adds the bound device's text form from BluetoothController.deviceToString to the
            // default holder description.
            return super.toString() + " '" + BluetoothController.deviceToString(mItem) + "'";
        }
    }
}
