/*
 * Keeps the two text views of one service row, its id and its name, so code that fills the row can
 * reach them directly; both are final and set only by the constructor.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.item_service. Every field is non-null once bound.
 */
public abstract class ItemServiceBinding extends ViewDataBinding {
    @NonNull
    public final TextView serviceId;
    @NonNull
    public final TextView serviceName;

    protected ItemServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView serviceId
        , TextView serviceName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceId = serviceId;
        this.serviceName = serviceName;
    }
}
