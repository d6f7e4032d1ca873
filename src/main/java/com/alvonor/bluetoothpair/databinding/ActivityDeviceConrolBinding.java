/*
 * Exposes the ten views of the device control layout as typed final fields, so callers use them
 * without findViewById; the subclass resolves the views and passes them in through the
 * constructor.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.activity_device_conrol. Every field is non-null once bound.
 */
public abstract class ActivityDeviceConrolBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView batteryLevel;
    @NonNull
    public final Button buttonConnect;
    @NonNull
    public final Button buttonDisconnect;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final TextView disconnect;
    @NonNull
    public final ExpandableListView gattServicesList;
    @NonNull
    public final TextView noData;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments come in alphabetical field order, not layout order; the subclass maps each one
     * from its slot in the bindings array. _localFieldCount is the number of observed fields,
     * which the subclass passes as 0.
     */
    protected ActivityDeviceConrolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView back
        , TextView batteryLevel
        , Button buttonConnect
        , Button buttonDisconnect
        , TextView deviceName
        , TextView disconnect
        , ExpandableListView gattServicesList
        , TextView noData
        , ProgressBar progressBar
        , Toolbar toolbar
    ) {
        // The base constructor runs first, so the fields are assigned only after ViewDataBinding
        // is set up; they are final and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.batteryLevel = batteryLevel;
        this.buttonConnect = buttonConnect;
        this.buttonDisconnect = buttonDisconnect;
        this.deviceName = deviceName;
        this.disconnect = disconnect;
        this.gattServicesList = gattServicesList;
        this.noData = noData;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
