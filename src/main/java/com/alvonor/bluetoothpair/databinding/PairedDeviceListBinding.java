/*
 * Declares typed view fields for the paired-device list item and the static entry points that
 * produce a binding for it. The inflate overloads inflate R.layout.paired_device_list through the
 * library, and the overloads without a component delegate to the deprecated ones using
 * DataBindingUtil's default component. The bind overloads wrap a view that was already inflated
 * from that layout. Each field is final and is set once by the constructor, which the generated
 * subclass calls with views taken from the mapped view tree.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonor.bluetoothpair.R;

/**
 * Abstract so that the library can supply the concrete subclass that maps view ids to these
 * fields.
 */
public abstract class PairedDeviceListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnUnPair;
    @NonNull
    public final TextView date;
    /**
     * The root card of the item, filled from slot 0 of the mapped views.
     */
    @NonNull
    public final CardView device;
    @NonNull
    public final TextView deviceAddress;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final ImageView deviceType;
    @NonNull
    public final LinearLayout findDevice;
    @NonNull
    public final TextView major;
    @NonNull
    public final LinearLayout majorMinor;
    @NonNull
    public final TextView rssiStrength;
    /**
     * Set from the tv_uuid_list view, slot 10 in the implementation's table.
     */
    @NonNull
    public final TextView tvUuidList;
    @NonNull
    public final TextView txStrength;
    /**
     * _localFieldCount is the number of observable fields the binding watches; the implementation
     * passes 0.
     */
    protected PairedDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnUnPair
        , TextView date
        , CardView device
        , TextView deviceAddress
        , TextView deviceName
        , ImageView deviceType
        , LinearLayout findDevice
        , TextView major
        , LinearLayout majorMinor
        , TextView rssiStrength
        , TextView tvUuidList
        , TextView txStrength
    ) {
        // The superclass must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUnPair = btnUnPair;
        this.date = date;
        this.device = device;
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.findDevice = findDevice;
        this.major = major;
        this.majorMinor = majorMinor;
        this.rssiStrength = rssiStrength;
        this.tvUuidList = tvUuidList;
        this.txStrength = txStrength;
    }

    @NonNull
    public static PairedDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null when none is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PairedDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, and root is returned by
        // the inflater; either way, the binding for the item is returned.
        return ViewDataBinding.<PairedDeviceListBinding>inflateInternal(inflater, R.layout.paired_device_list, root, attachToRoot, component);
    }
    @NonNull
    public static PairedDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PairedDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no parent layout params are applied to the inflated root.
        return ViewDataBinding.<PairedDeviceListBinding>inflateInternal(inflater, R.layout.paired_device_list, null, false, component);
    }
    public static PairedDeviceListBinding bind(@NonNull View view) {
        // The view must be the root of a paired_device_list inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PairedDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind looks up or creates the binding for this layout id, and the
        // cast relies on that id producing this type.
        return (PairedDeviceListBinding)bind(component, view, R.layout.paired_device_list);
    }
}
