/*
 * Exposes the six views of the device detail layout as typed final fields, which the subclass
 * constructor fills once.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.activity_device_detail. Every field is non-null once bound.
 */
public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView bondState;
    /**
     * As with any RecyclerView, it shows rows only after it is given a layout manager and an
     * adapter.
     */
    @NonNull
    public final RecyclerView detailList;
    @NonNull
    public final TextView deviceAddress;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final TextView txType;

    /**
     * Parameters follow field order, and the subclass picks each one from its slot, for example
     * back from slot 1 and detailList from slot 6. _localFieldCount is passed as 0 because no
     * field is observed.
     */
    protected ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView back
        , TextView bondState
        , RecyclerView detailList
        , TextView deviceAddress
        , TextView deviceName
        , TextView txType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.bondState = bondState;
        this.detailList = detailList;
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
        this.txType = txType;
    }
}
