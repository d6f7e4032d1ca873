/*
 * Binds the device-list card layout to typed view fields, with no data variables or observable
 * fields. The public constructor maps the inflated view tree into a 12-slot array using the id
 * table below, and the private constructor passes each slot to the superclass fields. A dirty-flag
 * long tracks whether a rebind is pending: invalidateAll sets it and schedules a rebind, and
 * executeBindings only clears it because nothing is evaluated.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;

import com.alvonor.bluetoothpair.R;

public class ListOfDevicesBindingImpl extends ListOfDevicesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root view, which the private constructor
        // casts to CardView.
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.btn_pair, 2);
        sViewsWithIds.put(R.id.pair_text, 3);
        sViewsWithIds.put(R.id.device_name, 4);
        sViewsWithIds.put(R.id.device_address, 5);
        sViewsWithIds.put(R.id.rssi_strength, 6);
        sViewsWithIds.put(R.id.tx_strength, 7);
        sViewsWithIds.put(R.id.major_minor, 8);
        sViewsWithIds.put(R.id.major, 9);
        sViewsWithIds.put(R.id.device_type, 10);
        sViewsWithIds.put(R.id.find_device, 11);
    }

    public ListOfDevicesBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 is the 11 ids in the table plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListOfDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, and the casts follow the superclass
        // parameter order, not slot order, so slot 2 (btn_pair) comes first and root slot 0 comes
        // second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's layout marker tag so that the next call can attach this binding to the
        // root view.
        this.device.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending, so setting only bit 0 is enough.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the all-ones initial
            // value is replaced by 1 in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every id but stores nothing, so callers cannot tell whether an unknown
        // variable was accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
