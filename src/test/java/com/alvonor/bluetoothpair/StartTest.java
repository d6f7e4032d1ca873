/*
 * Drives the app through Robolectric, with Screens playing the host: the terms screen on first
 * launch, the start screen's two list buttons, and the paired list with its un-pair button and row
 * click. Each test sets up its own Bluetooth state through the shadows before it starts any
 * screen, and Screens.start relies on the terms not yet being accepted, which holds because each
 * test gets a fresh application.
 */
package com.alvonor.bluetoothpair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.activity.DeviceControlActivity;
import com.alvonor.bluetoothpair.activity.ListDeviceActivity;
import com.alvonor.bluetoothpair.activity.PairDeviceListActivity;
import com.alvonor.bluetoothpair.activity.SplashActivity;
import com.alvonor.bluetoothpair.activity.TermsActivity;
import com.alvonor.bluetoothpair.util.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void termsOnFirstLaunchThenStartOpensBothLists() {
        // launch follows each started activity in turn, so ending on the terms screen means
        // nothing was started from it before acceptance.
        Activity terms = Screens.launch();
        assertTrue(terms instanceof TermsActivity);

        // Accepting must both store the flag and finish the terms screen before the start screen
        // is followed.
        terms.findViewById(R.id.accept).performClick();
        assertTrue(AppPref.IsTermsAccept(RuntimeEnvironment.getApplication()));
        assertTrue(terms.isFinishing());
        Activity start = Screens.follow(terms);
        assertTrue(start instanceof SplashActivity);

        start.findViewById(R.id.scan_devices).performClick();
        assertTrue(Screens.follow(start) instanceof ListDeviceActivity);
        start.findViewById(R.id.paired_devices).performClick();
        assertTrue(Screens.follow(start) instanceof PairDeviceListActivity);

        // With the flag stored, a second launch must go straight to the start screen, and that
        // screen must stay open rather than finish.
        Activity again = Screens.launch();
        assertTrue(again instanceof SplashActivity);
        assertFalse(again.isFinishing());
    }

    @Test
    public void pairedListUnpairsAndOpensControl() {
        BluetoothDevice watch = Screens.device("00:11:22:33:44:55", "Watch", BluetoothDevice.BOND_BONDED, BluetoothClass.Device.Major.WEARABLE);
        BluetoothDevice laptop = Screens.device("00:11:22:33:44:66", "Laptop", BluetoothDevice.BOND_BONDED, BluetoothClass.Device.Major.COMPUTER);
        shadowOf(watch).setCreatedBond(true);
        // A LinkedHashSet keeps insertion order, which the row checks below depend on: the watch
        // is expected first and the laptop second.
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(watch);
        bonded.add(laptop);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);

        Activity start = Screens.start();
        start.findViewById(R.id.paired_devices).performClick();
        Activity paired = Screens.follow(start);
        RecyclerView list = paired.findViewById(R.id.paired_list);
        assertEquals(2, list.getAdapter().getItemCount());
        String row = Screens.texts(list.getChildAt(0));
        // The row gives its texts top-down: button label, name, address, then the major class as a
        // plain number; startsWith lets the row hold more text after these.
        assertTrue(row, row.startsWith("Un-pair\nWatch\n00:11:22:33:44:55\n" + BluetoothClass.Device.Major.WEARABLE + "\n"));

        // Un-pairing must drop the bond and remove the row from the adapter at once, without any
        // idle.
        list.getChildAt(0).findViewById(R.id.btn_un_pair).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, watch.getBondState());
        assertEquals(1, list.getAdapter().getItemCount());
        // Runs the pending layout, so that child 0 is now the laptop's row.
        Screens.idle();

        list.getChildAt(0).performClick();
        // peek leaves the intent queued, so Screens.follow can still take it and start the control
        // screen.
        Intent control = shadowOf(paired).peekNextStartedActivity();
        assertEquals(DeviceControlActivity.class.getName(), control.getComponent().getClassName());
        assertEquals("Laptop", control.getStringExtra("device_name"));
        assertEquals("00:11:22:33:44:66", control.getStringExtra("device_add"));
        assertTrue(Screens.follow(paired) instanceof DeviceControlActivity);
    }

    @Test
    public void pairedListOpensEmptyWithoutBondedDevices() {
        // No bonded devices are set, so the adapter's shadow reports none and the list must still
        // open, with no rows.
        Activity start = Screens.start();
        start.findViewById(R.id.paired_devices).performClick();
        Activity paired = Screens.follow(start);
        assertEquals(0, ((RecyclerView) paired.findViewById(R.id.paired_list)).getAdapter().getItemCount());
    }
}
