/*
 * Exposes the four views of the device list layout as typed final fields, including the app's own
 * LoadingRecyclerView.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alvonor.bluetoothpair.view.LoadingRecyclerView;

/**
 * Holds the views of R.layout.activity_list_device. Every field is non-null once bound.
 */
public abstract class ActivityListDeviceBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;
    /**
     * Typed as LoadingRecyclerView, so the view bound here must be of that class.
     */
    @NonNull
    public final LoadingRecyclerView listItem;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView totalDevice;

    /**
     * Fields are set once here, after the base constructor runs; _localFieldCount counts observed
     * fields.
     */
    protected ActivityListDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView back
        , LoadingRecyclerView listItem
        , ProgressBar progressBar
        , TextView totalDevice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.listItem = listItem;
        this.progressBar = progressBar;
        this.totalDevice = totalDevice;
    }
}
