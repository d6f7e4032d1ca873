/*
 * Keeps direct references to the views of one device card row, so code that fills the row reaches
 * each view without a lookup. All twelve fields are final and are set once by the constructor from
 * the views the concrete binding resolves, after ViewDataBinding receives the root and the local
 * field count. The scan tests tap two of these views: the btn_pair layout pairs or unpairs, and
 * the find_device layout opens the find screen.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of R.layout.list_of_devices. Every field is non-null once bound.
 */
public abstract class ListOfDevicesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnPair;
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
    public final RelativeLayout mainLayout;
    @NonNull
    public final TextView major;
    @NonNull
    public final LinearLayout majorMinor;
    @NonNull
    public final TextView pairText;
    @NonNull
    public final TextView rssiStrength;
    @NonNull
    public final TextView txStrength;

    /**
     * Six arguments are TextViews and three are LinearLayouts, so a view passed in the wrong
     * position among them still compiles and shows up only as the wrong view being filled.
     */
    protected ListOfDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnPair
        , CardView device
        , TextView deviceAddress
        , TextView deviceName
        , ImageView deviceType
        , LinearLayout findDevice
        , RelativeLayout mainLayout
        , TextView major
        , LinearLayout majorMinor
        , TextView pairText
        , TextView rssiStrength
        , TextView txStrength
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPair = btnPair;
        this.device = device;
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.findDevice = findDevice;
        this.mainLayout = mainLayout;
        this.major = major;
        this.majorMinor = majorMinor;
        this.pairText = pairText;
        this.rssiStrength = rssiStrength;
        this.txStrength = txStrength;
    }
}
