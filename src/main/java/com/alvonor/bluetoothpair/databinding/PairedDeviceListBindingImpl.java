/*
 * Binds the paired-device card layout to typed view fields, with no variables or observable fields
 * to evaluate. The public constructor maps the view tree into a 12-slot array through the id
 * table, and the private constructor passes the slots to PairedDeviceListBinding's fields. A
 * dirty-flag long records a pending rebind: invalidateAll sets it and schedules a rebind, and
 * executeBindings only clears it.
 */
package com.alvonor.bluetoothpair.databinding;

import android.view.View;

import com.alvonor.bluetoothpair.R;

public class PairedDeviceListBindingImpl extends PairedDeviceListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root card, so the 11 ids take slots 1 to 11.
        sViewsWithIds.put(R.id.btn_un_pair, 1);
        sViewsWithIds.put(R.id.device_name, 2);
        sViewsWithIds.put(R.id.device_address, 3);
        sViewsWithIds.put(R.id.rssi_strength, 4);
        sViewsWithIds.put(R.id.tx_strength, 5);
        sViewsWithIds.put(R.id.major_minor, 6);
        sViewsWithIds.put(R.id.major, 7);
        sViewsWithIds.put(R.id.device_type, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.tv_uuid_list, 10);
        sViewsWithIds.put(R.id.find_device, 11);
    }

    public PairedDeviceListBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 slots equal the root plus 11 ids, and every id in the table must exist in the layout
        // for its field to be filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PairedDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PairedDeviceListBinding's parameters, so date (slot 9) is passed second
        // and the root card (slot 0) third, while 0 declares no watched fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the root's layout marker tag before setRootTag attaches this binding to the
        // root.
        this.device.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings true until the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because the constructor sets the flags to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only resets the flags to clean.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
