/*
 * Keeps the three text views of one scanned-device row, for its name, its address and its UUID
 * list, so code that fills the row reaches them directly; all three are final and set only by the
 * constructor.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.item_le_scan_layout. Every field is non-null once bound.
 */
public abstract class ItemLeScanLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView deviceAddress;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final TextView tvUuidList;

    protected ItemLeScanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deviceAddress
        , TextView deviceName
        , TextView tvUuidList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
        this.tvUuidList = tvUuidList;
    }
}
