/*
 * Shows a list of ParcelUuid values as RecyclerView rows, each row giving the raw UUID string and
 * a name looked up through DeviceServices.getUUIDName. The constructor keeps the caller's list by
 * reference and reads the fallback label once, so later changes to that list appear only after the
 * caller notifies the adapter.
 */
package com.alvonor.bluetoothpair.adapter;

import android.content.Context;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.activity.DeviceDetailActivity;
import com.alvonor.bluetoothpair.bluetooth.DeviceServices;
import com.alvonor.bluetoothpair.databinding.ItemServiceBinding;

import java.util.List;

public class DeviceDetailAdapter extends RecyclerView.Adapter<DeviceDetailAdapter.Dataholder> {
    List<ParcelUuid> parcelUuidsList;
    Context context;
    LayoutInflater inflater;
    private final String customCharacteristicName;


    public DeviceDetailAdapter(DeviceDetailActivity context, List<ParcelUuid> parcelUuidsList) {
        this.context = context;
        this.parcelUuidsList = parcelUuidsList;
        inflater = LayoutInflater.from(context);
        // Read once here so every bind passes the same fallback label to getUUIDName instead of
        // looking up resources for each row.
        customCharacteristicName = this.context.getResources().getString(R.string.custom_characteristic);
    }

    @NonNull
    @Override
    public Dataholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_service, viewGroup, false);
        return new Dataholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Dataholder dataholder, int i) {
        // The "" + concatenation turns the ParcelUuid into its toString form and prints "null" for
        // a null entry instead of throwing.
        dataholder.serviceBinding.serviceName.setText("" + parcelUuidsList.get(i));
        dataholder.serviceBinding.serviceId.setText(DeviceServices.getUUIDName(parcelUuidsList.get(i), customCharacteristicName));
    }

    @Override
    public int getItemCount() {
        return parcelUuidsList.size();
    }

    class Dataholder extends RecyclerView.ViewHolder {
        ItemServiceBinding serviceBinding;

        public Dataholder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding generated for item_service, and
            // onBindViewHolder reaches the row's text views through it.
            serviceBinding = DataBindingUtil.bind(itemView);
        }
    }
}
