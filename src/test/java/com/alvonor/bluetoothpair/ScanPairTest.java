/*
 * Tests the scan screen and the screens reached from it with Robolectric's Bluetooth shadows. The
 * tests cover discovery and its progress bar, one row per device address, and pairing and
 * unpairing through bond-state broadcasts. They also cover the detail and find screens, the LE
 * scan row and UUID names. Each test starts with Bluetooth on, and openScan goes from the start
 * screen to ListDeviceActivity. Device events reach the screen as broadcasts that carry the device
 * in EXTRA_DEVICE, and row idles the looper so the RecyclerView has laid out its children before
 * their texts are read.
 */
package com.alvonor.bluetoothpair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.activity.DeviceDetailActivity;
import com.alvonor.bluetoothpair.activity.FindDeviceActivity;
import com.alvonor.bluetoothpair.activity.ListDeviceActivity;
import com.alvonor.bluetoothpair.adapter.LeScanAdapter;
import com.alvonor.bluetoothpair.bluetooth.DeviceServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanPairTest {
    /**
     * Audio Sink's 16-bit number inside the Bluetooth base UUID, a UUID that has a known name.
     */
    private static final String AUDIO_SINK = "0000110b-0000-1000-8000-00805f9b34fb";
    /**
     * A 128-bit UUID outside the base range, which gets no name of its own.
     */
    private static final String VENDOR = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private ListDeviceActivity scan;
    private RecyclerView list;

    @Before
    public void bluetoothOn() {
        // Runs before every test; the Bluetooth-off test turns the adapter off again itself.
        shadowOf(adapter).setEnabled(true);
    }

    private void openScan() {
        Activity start = Screens.start();
        start.findViewById(R.id.scan_devices).performClick();
        scan = (ListDeviceActivity) Screens.follow(start);
        list = scan.findViewById(R.id.list_item);
    }

    private static void send(String action, BluetoothDevice device) {
        Screens.broadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    private String row(int position) {
        // Rows added by a broadcast are laid out only when pending work runs, so without idling,
        // getChildAt may find no child.
        Screens.idle();
        return Screens.texts(list.getChildAt(position));
    }

    private BluetoothDevice found(String address, String name, int bondState) {
        // Every found device reports the PHONE major class, whose number appears as a line in each
        // row.
        BluetoothDevice device = Screens.device(address, name, bondState, BluetoothClass.Device.Major.PHONE);
        send(BluetoothDevice.ACTION_FOUND, device);
        return device;
    }

    @Test
    public void scanListsEachDeviceOnceWhileProgressFollowsDiscovery() {
        openScan();
        assertTrue(adapter.isDiscovering());
        // The discovery-started broadcast shows the progress bar, and the finished broadcast below
        // hides it again.
        send(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.progress_bar).getVisibility());

        found("00:11:22:33:44:01", "Phone", BluetoothDevice.BOND_NONE);
        found("00:11:22:33:44:02", "Buds", BluetoothDevice.BOND_BONDED);
        // A second ACTION_FOUND for the same address adds no row, so three events for two
        // addresses give a count of 2.
        found("00:11:22:33:44:01", "Phone", BluetoothDevice.BOND_NONE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", scan.listDeviceBinding.totalDevice.getText().toString());
        // An unbonded row offers Pair and has no Find entry, while a bonded row offers Un-pair and
        // ends with Find.
        assertEquals("Pair\nPhone\n00:11:22:33:44:01\n" + BluetoothClass.Device.Major.PHONE + "\n", row(0));
        assertEquals("Un-pair\nBuds\n00:11:22:33:44:02\n" + BluetoothClass.Device.Major.PHONE + "\nFind\n", row(1));
        ImageView icon = list.getChildAt(0).findViewById(R.id.device_type);
        // The PHONE class picks the ic_phone icon.
        assertEquals(R.drawable.ic_phone, shadowOf(icon.getDrawable()).getCreatedFromResId());

        send(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        assertEquals(View.GONE, scan.findViewById(R.id.progress_bar).getVisibility());

        adapter.startDiscovery();
        // Calling scan_devices while discovery runs empties the list and leaves the adapter not
        // discovering.
        scan.scan_devices();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void scanWithBluetoothOffTurnsItOnThenDiscovers() {
        shadowOf(adapter).setEnabled(false);
        openScan();
        // With the adapter off, opening the scan asks the system to enable Bluetooth and starts no
        // discovery.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(scan).getNextStartedActivity().getAction());
        assertFalse(adapter.isDiscovering());

        shadowOf(adapter).setEnabled(true);
        // Discovery begins once the STATE_ON broadcast arrives.
        Screens.broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void pairShowsDialogThenPairedSnackbarAndUnpairButton() {
        openScan();
        BluetoothDevice phone = found("00:11:22:33:44:01", "Phone", BluetoothDevice.BOND_NONE);
        // Makes createBond report success, so the pair tap shows the progress dialog instead of
        // the failure toast.
        shadowOf(phone).setCreatedBond(true);
        row(0);
        list.getChildAt(0).findViewById(R.id.btn_pair).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The BOND_BONDED broadcast closes the dialog, shows the paired message and turns the row
        // to Un-pair with Find.
        shadowOf(phone).setBondState(BluetoothDevice.BOND_BONDED);
        send(BluetoothDevice.ACTION_BOND_STATE_CHANGED, phone);
        assertFalse(dialog.isShowing());
        assertTrue(Screens.texts(scan.getWindow().getDecorView()).contains("Paired with\nPhone!"));
        assertTrue(row(0).startsWith("Un-pair\n"));
        assertTrue(row(0).endsWith("Find\n"));
    }

    @Test
    public void pairingStatusBranches() {
        openScan();
        BluetoothDevice phone = found("00:11:22:33:44:01", "Phone", BluetoothDevice.BOND_NONE);
        row(0);
        list.getChildAt(0).findViewById(R.id.btn_pair).performClick();
        // Without setCreatedBond, createBond reports failure and only the toast is shown.
        assertEquals("Failed to pair with Phone!", ShadowToast.getTextOfLatestToast());

        shadowOf(phone).setCreatedBond(true);
        list.getChildAt(0).findViewById(R.id.btn_pair).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(phone).setBondState(BluetoothDevice.BOND_BONDING);
        send(BluetoothDevice.ACTION_BOND_STATE_CHANGED, phone);
        // BOND_BONDING keeps the dialog open; BOND_NONE then closes it with the failure message
        // and leaves the row at Pair.
        assertTrue(dialog.isShowing());

        shadowOf(phone).setBondState(BluetoothDevice.BOND_NONE);
        send(BluetoothDevice.ACTION_BOND_STATE_CHANGED, phone);
        assertFalse(dialog.isShowing());
        assertTrue(Screens.texts(scan.getWindow().getDecorView()).contains("Pair failed with\nPhone!"));
        assertTrue(row(0).startsWith("Pair\n"));
    }

    @Test
    public void unpairRemovesTheBondAndRefreshesTheRow() {
        openScan();
        BluetoothDevice buds = found("00:11:22:33:44:02", "Buds", BluetoothDevice.BOND_BONDED);
        shadowOf(buds).setCreatedBond(true);
        row(0);
        list.getChildAt(0).findViewById(R.id.btn_pair).performClick();
        // Tapping Un-pair on a bonded row drops the bond at once, and the refreshed row shows Pair
        // without Find.
        assertEquals(BluetoothDevice.BOND_NONE, buds.getBondState());
        assertEquals("Pair\nBuds\n00:11:22:33:44:02\n" + BluetoothClass.Device.Major.PHONE + "\n", row(0));
    }

    @Test
    public void detailsListEachProfileOnceWithItsName() {
        openScan();
        BluetoothDevice buds = found("00:11:22:33:44:02", "Buds", BluetoothDevice.BOND_BONDED);
        row(0);
        list.getChildAt(0).performClick();
        Activity details = Screens.follow(scan);
        assertTrue(details instanceof DeviceDetailActivity);
        // The detail screen shows the name, the address and the device type, and it asks for the
        // UUIDs over SDP exactly once.
        assertEquals("Back\nBuds\n00:11:22:33:44:02\n12\n" + BluetoothDevice.DEVICE_TYPE_UNKNOWN + "\n",
                Screens.texts(details.findViewById(android.R.id.content)));
        assertEquals(1, shadowOf(buds).getFetchUuidsWithSdpCount());

        Intent answer = new Intent(BluetoothDevice.ACTION_UUID).putExtra(BluetoothDevice.EXTRA_DEVICE, buds)
                .putExtra(BluetoothDevice.EXTRA_UUID, new Parcelable[]{ParcelUuid.fromString(AUDIO_SINK), ParcelUuid.fromString(VENDOR)});
        Screens.broadcast(answer);
        // The same answer arrives twice and a third comes from another device, yet the list holds
        // only this device's two UUIDs.
        Screens.broadcast(answer);
        Screens.broadcast(new Intent(BluetoothDevice.ACTION_UUID).putExtra(BluetoothDevice.EXTRA_DEVICE, Screens.device("00:11:22:33:44:03", "Other", 0, 0))
                .putExtra(BluetoothDevice.EXTRA_UUID, new Parcelable[]{ParcelUuid.fromString("0000110a-0000-1000-8000-00805f9b34fb")}));
        RecyclerView profiles = details.findViewById(R.id.detail_list);
        assertEquals(2, profiles.getAdapter().getItemCount());
        Screens.idle();
        // Audio Sink gets its known name, while the vendor UUID falls back to Custom
        // characteristic.
        assertEquals(AUDIO_SINK + "\nAudio Sink\n", Screens.texts(profiles.getChildAt(0)));
        assertEquals(VENDOR + "\nCustom characteristic\n", Screens.texts(profiles.getChildAt(1)));
    }

    @Test
    public void leScanRowShowsTheDeviceUuids() {
        openScan();
        // An empty name shows as Unknown device, and the device's UUIDs are printed in brackets.
        BluetoothDevice buds = found("00:11:22:33:44:02", "", BluetoothDevice.BOND_NONE);
        shadowOf(buds).setUuids(new ParcelUuid[]{ParcelUuid.fromString(AUDIO_SINK)});
        // The adapter is driven directly; the scan list serves only as the parent for inflating
        // the row.
        LeScanAdapter leScan = new LeScanAdapter();
        leScan.addDevice(buds);
        LeScanAdapter.DataHolder holder = leScan.onCreateViewHolder(list, 0);
        leScan.onBindViewHolder(holder, 0);
        assertEquals("Unknown device\n00:11:22:33:44:02\n[" + AUDIO_SINK + "]\n", Screens.texts(holder.itemView));
    }

    @Test
    public void findOpensTheFindScreenForThatDevice() {
        openScan();
        found("00:11:22:33:44:02", "Buds", BluetoothDevice.BOND_BONDED);
        row(0);
        list.getChildAt(0).findViewById(R.id.find_device).performClick();
        // peek leaves the started intent in place, so Screens.follow can still open it; its
        // device_add extra is the row's address.
        assertEquals("00:11:22:33:44:02", shadowOf(scan).peekNextStartedActivity().getStringExtra("device_add"));
        assertTrue(Screens.follow(scan) instanceof FindDeviceActivity);
    }

    @Test
    public void serviceNamesOfKnownAndUnknownUuids() {
        assertEquals("Audio Sink", DeviceServices.getUUIDName(ParcelUuid.fromString(AUDIO_SINK), "custom"));
        assertEquals("Battery Service", DeviceServices.getUUIDName(ParcelUuid.fromString("0000180F-0000-1000-8000-00805F9B34FB"), "custom"));
        // The app's own service UUID and the vendor UUID have no name, so the given fallback comes
        // back.
        assertEquals("custom", DeviceServices.getUUIDName(ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), "custom"));
        // This UUID has Audio Sink's 16-bit part and the base suffix but different leading digits,
        // and it still gets the fallback, so names are matched on the whole UUID.
        assertEquals("custom", DeviceServices.getUUIDName(ParcelUuid.fromString("1234110b-0000-1000-8000-00805f9b34fb"), "custom"));
        assertEquals("custom", DeviceServices.getUUIDName(ParcelUuid.fromString(VENDOR), "custom"));
    }
}
