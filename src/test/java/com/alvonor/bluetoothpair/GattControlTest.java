/*
 * Drives the device control screen through Robolectric's Bluetooth shadows, from the
 * paired-devices row through connection, service browsing, reads, notifications and disconnection.
 * Each test calls openControl first: it reaches DeviceControlActivity as a user would, keeps the
 * shadow of the activity's BluetoothGatt in remote, and reports the connection so the screen
 * discovers the services it was given. Tests then drive the remote side through that shadow and
 * its callback, and tap rows of the service tree with tap. They run queued work with Screens.idle
 * before reading texts, toasts and button states.
 */
package com.alvonor.bluetoothpair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.bluetoothpair.activity.DeviceControlActivity;
import com.alvonor.bluetoothpair.adapter.GattTreeAdapter;
import com.alvonor.bluetoothpair.util.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class GattControlTest {
    private static final String ADDRESS = "00:11:22:33:44:77";

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private DeviceControlActivity control;
    private ShadowBluetoothGatt remote;

    /**
     * Expands a 16-bit assigned number into the Bluetooth base UUID; for example sig(0x180F) gives
     * 0000180f-0000-1000-8000-00805f9b34fb, which the tree later prints in upper case.
     */
    private static UUID sig(int number) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", number));
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties, byte[] value) {
        // Every characteristic built here has only PERMISSION_READ; adding it to the service is
        // what lets tap find its group through getService().
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(value);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** Opens the device's screen from its paired row, as a user would; the service connects to it. */
    private void openControl(String name, BluetoothGattService... services) {
        // Bluetooth must be on and the sensor must be the only bonded device, so that it is the
        // first row of the paired list clicked below.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice sensor = Screens.device(ADDRESS, name, BluetoothDevice.BOND_BONDED, BluetoothClass.Device.Major.HEALTH);
        shadowOf(adapter).setBondedDevices(Collections.singleton(sensor));
        Activity start = Screens.start();
        start.findViewById(R.id.paired_devices).performClick();
        Activity paired = Screens.follow(start);
        ((RecyclerView) paired.findViewById(R.id.paired_list)).getChildAt(0).performClick();
        control = (DeviceControlActivity) Screens.follow(paired);
        // The activity already holds a GATT client when it is shown, so its shadow can be taken at
        // once; later remote events are replayed through this same object.
        remote = shadowOf(control.bluetoothGatt);
        // Services become discoverable before the connection is reported, so the discovery the
        // screen runs on connecting finds them.
        for (BluetoothGattService service : services) {
            remote.addDiscoverableService(service);
        }
        remote.notifyConnection(ADDRESS);
        Screens.idle();
    }

    private String text(int id) {
        return ((TextView) control.findViewById(id)).getText().toString();
    }

    private void tap(BluetoothGattCharacteristic characteristic) {
        ExpandableListView tree = control.findViewById(R.id.gatt_services_list);
        ExpandableListAdapter groups = tree.getExpandableListAdapter();
        // Groups are matched by identity with the characteristic's own service, so a
        // characteristic whose service is not in the tree is never clicked.
        for (int group = 0; group < groups.getGroupCount(); group++) {
            if (groups.getGroup(group) == characteristic.getService()) {
                tree.expandGroup(group);
                // The child index is the characteristic's place within its service, packed with
                // the group index and turned into a flat list position; the group is expanded
                // first so that its children have a flat position.
                long child = ExpandableListView.getPackedPositionForChild(group, characteristic.getService().getCharacteristics().indexOf(characteristic));
                tree.performItemClick(null, tree.getFlatListPosition(child), 0);
            }
        }
        Screens.idle();
    }

    @Test
    public void connectBrowseReadNotifyAndDisconnect() {
        // Three services are built: Generic Access with a readable device name, Battery with a
        // readable and notifying level plus a notify-only alert without a descriptor, and the
        // app's own service, whose characteristic already has the notification-enable value in its
        // descriptor.
        BluetoothGattService access = new BluetoothGattService(sig(0x1800), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic name = characteristic(access, sig(0x2A00), BluetoothGattCharacteristic.PROPERTY_READ, "Thermo".getBytes());
        BluetoothGattDescriptor nameConfig = new BluetoothGattDescriptor(sig(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE);
        name.addDescriptor(nameConfig);
        BluetoothGattService battery = new BluetoothGattService(sig(0x180F), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic level = characteristic(battery, sig(0x2A19),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[]{50});
        BluetoothGattDescriptor levelConfig = new BluetoothGattDescriptor(sig(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE);
        level.addDescriptor(levelConfig);
        BluetoothGattCharacteristic alert = characteristic(battery, sig(0x2A06), BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[]{1});
        BluetoothGattService own = new BluetoothGattService(UUID.fromString(AppConstant.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ownValue = characteristic(own, UUID.fromString(AppConstant.CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, "hi".getBytes());
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(sig(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE);
        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        ownValue.addDescriptor(config);
        // The name is null, so the Thermo checked below can only come from reading the 0x2A00
        // characteristic.
        openControl(null, access, battery, own);

        assertFalse(control.findViewById(R.id.button_connect).isEnabled());
        assertTrue(control.findViewById(R.id.button_disconnect).isEnabled());
        assertEquals("Connected", text(R.id.disconnect));
        assertEquals(3, ((ExpandableListView) control.findViewById(R.id.gatt_services_list)).getExpandableListAdapter().getGroupCount());
        assertEquals("Thermo", text(R.id.device_name));
        // After connecting, the last descriptor write the remote received carries the
        // notification-enable value.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, remote.getLatestWrittenBytes());
        // The value panel shows the value as text and then its bytes in upper-case hex: "hi" is
        // 0x68 0x69.
        assertEquals("hi\n68 69", text(R.id.no_data));

        tap(level);
        assertEquals("Battery: 50%", text(R.id.battery_level));
        assertEquals(View.VISIBLE, control.findViewById(R.id.battery_level).getVisibility());
        // The level byte 50 shows as the character it codes, "2", and as hex 32, while the battery
        // label reads the same byte as a percentage.
        assertEquals("2\n32", text(R.id.no_data));

        ownValue.setValue("yo".getBytes());
        // Replays a notification from the remote; the new value "yo" shows as 79 6F.
        remote.getGattCallback().onCharacteristicChanged(control.bluetoothGatt, ownValue);
        Screens.idle();
        assertEquals("yo\n79 6F", text(R.id.no_data));

        tap(alert);
        // Tapping the notify-only alert, which has no descriptor of its own, leaves levelConfig
        // holding the notification-enable value.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, levelConfig.getValue());
        tap(name);
        // Device Name has a configuration descriptor but no notify property, and tapping it leaves
        // that descriptor unwritten.
        assertEquals(null, nameConfig.getValue());

        Menu menu = ((Toolbar) control.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_disconnect).isVisible());
        assertFalse(menu.findItem(R.id.menu_connect).isVisible());
        // Disconnecting from the menu closes the GATT client, swaps which button is enabled and
        // which menu item is visible, and shows the disconnect toast.
        shadowOf(control).clickMenuItem(R.id.menu_disconnect);
        Screens.idle();
        assertTrue(remote.isClosed());
        assertTrue(control.findViewById(R.id.button_connect).isEnabled());
        assertFalse(control.findViewById(R.id.button_disconnect).isEnabled());
        assertEquals("The remote device disconnected", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.findItem(R.id.menu_connect).isVisible());
        // Once three seconds of looper time have passed, the activity no longer holds a
        // BluetoothGatt.
        shadowOf(control.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, control.bluetoothGatt);
    }

    @Test
    public void tapWithoutConnectionReconnectsAndConnectWithBluetoothOffChangesNothing() {
        BluetoothGattService battery = new BluetoothGattService(sig(0x180F), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic level = characteristic(battery, sig(0x2A19), BluetoothGattCharacteristic.PROPERTY_READ, new byte[]{50});
        openControl("Sensor", battery);
        BluetoothGatt first = control.bluetoothGatt;
        // The remote drops the link before any tap, so the tap below meets a disconnected client.
        remote.notifyDisconnection(ADDRESS);
        Screens.idle();

        tap(level);
        assertEquals("Disconnected: connecting again…", ShadowToast.getTextOfLatestToast());
        assertNotNull(control.bluetoothGatt);
        // The tap opens a new client instead of reusing the first one, and the connect button
        // stays disabled while it connects.
        assertNotSame(first, control.bluetoothGatt);
        assertFalse(control.findViewById(R.id.button_connect).isEnabled());

        control.findViewById(R.id.button_disconnect).performClick();
        // With the adapter off, connect only shows a toast: the button stays enabled and the
        // client closed by the disconnect is kept.
        shadowOf(adapter).setEnabled(false);
        BluetoothGatt closed = control.bluetoothGatt;
        control.findViewById(R.id.button_connect).performClick();
        assertEquals("Bluetooth is off. Turn it on first.", ShadowToast.getTextOfLatestToast());
        assertTrue(control.findViewById(R.id.button_connect).isEnabled());
        assertEquals(closed, control.bluetoothGatt);
    }

    @Test
    public void batteryLabelKeepsOneEntryPerLocation() {
        openControl("Sensor");
        // Entries are kept per location: main is updated in place three times and backup is added
        // once, which gives two entries.
        control.updateBatteryLevel(50, "main");
        control.updateBatteryLevel(80, "main");
        control.updateBatteryLevel(20, "backup");
        control.updateBatteryLevel(-1, "main");
        // The last update, -1 for main, leaves the label at backup's 20%.
        assertEquals("Battery: 20%", text(R.id.battery_level));
        List<HashMap<String, String>> entries = ReflectionHelpers.getField(control, "gattData");
        assertEquals(2, entries.size());
        // Entries keep the order in which their locations first appeared, so main stays first;
        // each value pairs the percentage with a voltage, for example 20% with 3.24V.
        assertEquals("-1% -> 5.98V", entries.get(0).get("VALUE"));
        assertEquals("20% -> 3.24V", entries.get(1).get("VALUE"));
    }

    @Test
    public void treeLabelsServiceTypesPropertiesWriteTypesAndPermissions() {
        openControl("Sensor");
        BluetoothGattService primary = new BluetoothGattService(sig(0x180F), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic labelled = characteristic(primary, sig(0x2A19),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
        labelled.addDescriptor(new BluetoothGattDescriptor(sig(0x2902),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic bare = characteristic(primary, sig(0x2A1A), 0, null);
        // A characteristic with no properties and write type 0 shows only its UUID line, as the
        // last check confirms.
        bare.setWriteType(0);
        BluetoothGattService secondary = new BluetoothGattService(sig(0x1801), BluetoothGattService.SERVICE_TYPE_SECONDARY);
        Map<BluetoothGattService, List<BluetoothGattCharacteristic>> tree = new LinkedHashMap<>();
        tree.put(primary, primary.getCharacteristics());
        tree.put(secondary, new ArrayList<>());
        // The adapter is built directly from an insertion-ordered map, so group 0 is the primary
        // service and group 1 the secondary service with no characteristics.
        GattTreeAdapter adapter = new GattTreeAdapter(control, tree);

        assertEquals("Primary service\n0000180F-0000-1000-8000-00805F9B34FB\n", Screens.texts(adapter.getGroupView(0, false, null, null)));
        assertEquals("Secondary service\n00001801-0000-1000-8000-00805F9B34FB\n", Screens.texts(adapter.getGroupView(1, false, null, null)));
        // Properties are listed Notify before Read, the default write type reads Write Request,
        // and the descriptor adds its heading lines, its UUID and its permissions.
        assertEquals("00002A19-0000-1000-8000-00805F9B34FB\nProperties: Notify, Read\nWrite type: Write Request\n"
                        + "Descriptor\nDescriptor\n00002902-0000-1000-8000-00805F9B34FB\nRead, Write\n",
                Screens.texts(adapter.getChildView(0, 0, false, null, null)));
        assertEquals("00002A1A-0000-1000-8000-00805F9B34FB\n", Screens.texts(adapter.getChildView(0, 1, false, null, null)));
    }
}
