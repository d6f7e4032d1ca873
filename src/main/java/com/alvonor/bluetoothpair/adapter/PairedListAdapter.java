/*
 * Lists paired devices from Pair_device wrappers, showing each wrapped BluetoothDevice's name,
 * address, major class number and an icon. The adapter sends two callbacks that carry only the
 * adapter position: one for the unpair button and one for tapping the row. The caller maps that
 * position back into its own list, which the adapter holds by reference, so the caller must notify
 * the adapter after removing an entry.
 */
package com.alvonor.bluetoothpair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.activity.PairDeviceListActivity;
import com.alvonor.bluetoothpair.databinding.PairedDeviceListBinding;
import com.alvonor.bluetoothpair.interfaces.ItemClickListner;
import com.alvonor.bluetoothpair.modal.Pair_device;
import com.alvonor.bluetoothpair.util.AppConstant;

import java.util.ArrayList;

public class PairedListAdapter extends RecyclerView.Adapter<PairedListAdapter.DataHolder> {
    Context context;
    LayoutInflater inflater;
    ArrayList<Pair_device> pair_device_list;
    /**
     * itemClickListner handles the unpair button and onitemClickListner handles taps on the row
     * itself.
     */
    ItemClickListner itemClickListner, onitemClickListner;

    public PairedListAdapter(PairDeviceListActivity context, ArrayList<Pair_device> pair_device_list, ItemClickListner itemClickListner, ItemClickListner onitemClickListner) {
        this.context = context;
        this.pair_device_list = pair_device_list;
        inflater = LayoutInflater.from(context);
        this.itemClickListner = itemClickListner;
        this.onitemClickListner = onitemClickListner;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.paired_device_list, viewGroup, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder dataHolder, int i) {
        dataHolder.pairedDeviceListBinding.deviceName.setText(pair_device_list.get(i).getDevice().getName());
        dataHolder.pairedDeviceListBinding.deviceAddress.setText(pair_device_list.get(i).getDevice().getAddress());
        // Shows the major device class as a decimal number, as the discovery list does.
        dataHolder.pairedDeviceListBinding.major.setText("" + pair_device_list.get(i).getDevice().getBluetoothClass().getMajorDeviceClass());
        // Picks the icon with AppConstant.getIcon from the major class and the name, the same way
        // as the discovery list.
        dataHolder.pairedDeviceListBinding.deviceType.setImageResource(AppConstant.getIcon(pair_device_list.get(i).getDevice().getBluetoothClass().getMajorDeviceClass(), pair_device_list.get(i).getDevice().getName()));
    }

    @Override
    public int getItemCount() {
        return pair_device_list.size();
    }

    class DataHolder extends RecyclerView.ViewHolder {
        PairedDeviceListBinding pairedDeviceListBinding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            pairedDeviceListBinding = DataBindingUtil.bind(itemView);
            pairedDeviceListBinding.btnUnPair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the position at click time rather than the device, so the receiver
                    // must read the device from the same list this adapter shows.
                    itemClickListner.onClick(getAdapterPosition());
                }
            });
            pairedDeviceListBinding.device.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onitemClickListner.onClick(getAdapterPosition());
                }
            });
        }
    }
}
