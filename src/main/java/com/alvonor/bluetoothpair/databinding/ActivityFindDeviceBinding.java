package com.alvonor.bluetoothpair.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.activity_find_device. The layout binds no view.
 */
public abstract class ActivityFindDeviceBinding extends ViewDataBinding {

    protected ActivityFindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
