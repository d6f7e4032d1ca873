/*
 * Screen that connects to one Bluetooth LE device, lists its GATT services and characteristics,
 * and lets the user read or subscribe to them by tapping. onCreate reads the target address from
 * the launching intent and binds BluetoothLeService. When the binding arrives, LeServiceConnection
 * initializes the service and starts a connection, keeping the returned BluetoothGatt in a shared
 * field. GattUpdateReceiver handles the service's broadcasts while the activity is resumed:
 * connection changes flip the buttons and menu, service discovery fills gattCharacteristicsMap and
 * the expandable list, and data, name and battery broadcasts update the text views. Taps on list
 * children go through ChildClickListener, which looks up characteristics by position in that same
 * map.
 */
package com.alvonor.bluetoothpair.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.adapter.GattTreeAdapter;
import com.alvonor.bluetoothpair.bluetooth.BluetoothLeService;
import com.alvonor.bluetoothpair.databinding.ActivityDeviceConrolBinding;
import com.alvonor.bluetoothpair.util.AppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceControlActivity extends AppCompatActivity {

    ActivityDeviceConrolBinding deviceConrolBinding;
    BluetoothAdapter bluetoothAdapter;
    public String deviceAddress;
    public String deviceName;
    /**
     * The characteristic whose notifications were last switched on from a list tap, kept so they
     * can be switched off before a later read.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Handle returned by BluetoothLeService.connect. It is set on connect and cleared by the
     * disconnect broadcast or the delayed close, and hasBluetoothGatt reports whether it is
     * non-null.
     */
    public BluetoothGatt bluetoothGatt;
    public BluetoothLeService bluetoothLeService;
    /**
     * Set true only in onServiceConnected, before initialization is checked, so onDestroy unbinds
     * even when initialization failed and the activity finished.
     */
    public boolean serviceBound = false;
    /**
     * Insertion order matters: ChildClickListener turns a group position into the service at that
     * index of keySet, so services must stay in the order discovery put them in.
     */
    public final Map<BluetoothGattService, List<BluetoothGattCharacteristic>> gattCharacteristicsMap = new LinkedHashMap<>();

    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    /**
     * Decides which of connect or disconnect the options menu shows; only the connection
     * broadcasts change it.
     */
    private boolean mConnected = false;
    private static final String TAG = "Services";
    private final String LIST_NAME;
    private final String LIST_UUID;
    private final ExpandableListView.OnChildClickListener childClickListener;
    /**
     * Battery readings, one map per sensor location, with the location under "LOC" and the
     * formatted text under "VALUE". updateBatteryLevel replaces an existing location's entry
     * rather than adding a duplicate.
     */
    private ArrayList<HashMap<String, String>> gattData;
    private final ServiceConnection serviceConnection;
    private final BroadcastReceiver gattUpdateReceiver;

    /**
     * The final fields are set here because the listener, connection and receiver are inner
     * classes that need this instance.
     */
    public DeviceControlActivity() {
        LIST_NAME = "NAME";
        LIST_UUID = "UUID";
        childClickListener = new ChildClickListener();
        gattData = new ArrayList<>();
        serviceConnection = new LeServiceConnection();
        gattUpdateReceiver = new GattUpdateReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceConrolBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_conrol);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getExtras() is used directly, so the activity must be started with a bundle; the keys
        // read are the literals "device_name" and "device_add".
        Intent intent = getIntent();
        deviceName = intent.getExtras().getString("device_name");
        deviceAddress = intent.getExtras().getString("device_add");

        deviceConrolBinding.deviceName.setText(deviceName);
        // The address fills the status text until a status message or a discovery result replaces
        // it.
        deviceConrolBinding.noData.setText(deviceAddress);
        deviceConrolBinding.gattServicesList.setOnChildClickListener(this.childClickListener);

        setSupportActionBar(deviceConrolBinding.toolbar);

        deviceConrolBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        deviceConrolBinding.buttonConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connect();
            }
        });

        deviceConrolBinding.buttonDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bluetoothLeService != null) {
                    disconnect();
                }
                deviceConrolBinding.buttonDisconnect.setEnabled(false);
                deviceConrolBinding.buttonConnect.setEnabled(true);
                setProgressVisible(false);
                // disconnect only sends the request to drop the link; the close three seconds
                // later releases the handle after that request. If the disconnect broadcast has
                // already cleared bluetoothGatt, closeBluetoothGatt finds null and does nothing.
                new Handler(Looper.getMainLooper()).postDelayed(new CloseGattRunnable(), 3000);
            }
        });

        // The name is normalized after it is shown. An empty name, or the no_name placeholder
        // string, becomes null, which makes displayGattServices read the device's name
        // characteristic after discovery.
        if (TextUtils.isEmpty(this.deviceName) || getString(R.string.no_name).equals(this.deviceName)) {
            this.deviceName = null;
        }
        bindLeService();
    }

    /**
     * Runs on the main looper and skips the close if the service reference was cleared in the
     * meantime.
     */
    class CloseGattRunnable implements Runnable {
        public void run() {
            if (bluetoothLeService != null) {
                closeBluetoothGatt();
            }
        }
    }

    /**
     * The field is nulled only after a successful close; an exception from close is swallowed and
     * leaves the handle in place.
     */
    public void closeBluetoothGatt() {
        if (bluetoothGatt != null) {
            try {
                bluetoothGatt.close();
                bluetoothGatt = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only sends the request. The state change arrives later as the disconnect broadcast, which
     * clears bluetoothGatt. With no adapter or no handle, it just logs both values.
     */
    public void disconnect() {
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            logError("BluetoothLeService", "BluetoothAdapter not initialized mBluetoothAdapter " + this.bluetoothAdapter + ", mBluetoothGatt " + this.bluetoothGatt);
        } else {
            this.bluetoothGatt.disconnect();
        }
    }

    public boolean hasBluetoothGatt() {
        return this.bluetoothGatt != null;
    }

    /**
     * Returns the activity's current service reference, so it yields null before binding completes
     * or after onServiceDisconnected.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return bluetoothLeService;
        }
    }

    /**
     * Registered in onResume. Besides the four GATT actions, it carries the device-name and
     * battery-level actions that GattUpdateReceiver also handles.
     */
    private static IntentFilter makeBroadcastIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_DEVICE_NAME");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_BATTERY_LEVEL");
        return intentFilter;
    }

    /**
     * Drops the list adapter and puts the no_data placeholder back in the status text.
     */
    private void clearUI() {
        deviceConrolBinding.gattServicesList.setAdapter((ExpandableListAdapter) null);
        deviceConrolBinding.noData.setText(R.string.no_data);
    }

    /**
     * Posts to the UI thread so it can be called from any thread; resourceId must be a string
     * resource.
     */
    private void updateConnectionState(final int resourceId) {
        runOnUiThread(new Runnable() {
            public void run() {
                deviceConrolBinding.disconnect.setText(resourceId);
            }
        });
    }

    /**
     * Null is ignored, so the previous text stays.
     */
    private void displayData(String data) {
        if (data != null) {
            deviceConrolBinding.noData.setText(data);
        }
    }

    /**
     * Acts only when both the service and a GATT handle exist. Otherwise it shows a toast and, if
     * a service is bound, starts a new connection.
     */
    class ChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            if (bluetoothLeService != null && hasBluetoothGatt()) {
                try {
                    // The group position picks the service by its index in the map's key order,
                    // and the child position picks the characteristic in that service's list. For
                    // example, groupPosition 1 and childPosition 2 give the third characteristic
                    // of the second service. An out-of-range index throws and is caught, and the
                    // click is still consumed.
                    BluetoothGattCharacteristic characteristic = gattCharacteristicsMap.get(new ArrayList<>(gattCharacteristicsMap.keySet())
                            .get(groupPosition)).get(childPosition);
                    // A characteristic with both flags is first read and then becomes the
                    // notifying one. The earlier notification is switched off only on the READ
                    // path.
                    int properties = characteristic.getProperties();
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                        // stop notifications of the previously selected characteristic before reading
                        if (notifyCharacteristic != null) {
                            bluetoothLeService.setCharacteristicNotification(notifyCharacteristic, false);
                            notifyCharacteristic = null;
                        }
                        // Passes true, while readCharacteristic below passes false for reads
                        // started by discovery.
                        bluetoothLeService.readCharacteristic(characteristic, true);
                    }
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        notifyCharacteristic = characteristic;
                        bluetoothLeService.setCharacteristicNotification(characteristic, true);
                    }
                } catch (Exception ignored) {
                }
                // Returning true marks the click as handled on every path.
                return true;
            }
            showToast(DeviceControlActivity.this, getString(R.string.disconnected_retrying));
            if (bluetoothLeService != null) {
                connect();
            }
            return true;
        }
    }

    /**
     * A four-action subset of makeBroadcastIntentFilter, without the device-name and battery
     * actions.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    public void onPause() {
        super.onPause();
        // Paired with onResume, so broadcasts are received only while the activity is in the
        // foreground.
        unregisterReceiver(this.gattUpdateReceiver);
    }

    public void onResume() {
        super.onResume();
        registerReceiver(this.gattUpdateReceiver, makeBroadcastIntentFilter());
    }

    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if a connection callback arrived. The field is nulled in either case, so
        // later code in this activity sees no service.
        if (serviceBound) {
            unbindService(this.serviceConnection);
        }
        bluetoothLeService = null;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Rebuilt whenever the receiver calls invalidateOptionsMenu after a connection change.
        if (mConnected) {
            menu.findItem(R.id.menu_connect).setVisible(false);
            menu.findItem(R.id.menu_disconnect).setVisible(true);
        } else {
            menu.findItem(R.id.menu_connect).setVisible(true);
            menu.findItem(R.id.menu_disconnect).setVisible(false);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu items reuse the buttons' click handlers, so both paths share the same connect
        // and disconnect logic.
        if (item.getItemId() == R.id.menu_connect) {
            deviceConrolBinding.buttonConnect.performClick();
        } else if (item.getItemId() == R.id.menu_disconnect) {
            deviceConrolBinding.buttonDisconnect.performClick();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    class GattUpdateReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A receiver registered without a handler runs on the main thread, so the views and
            // menu are updated directly.
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                deviceConrolBinding.buttonConnect.setEnabled(false);
                deviceConrolBinding.buttonDisconnect.setEnabled(true);
                mConnected = true;
                updateConnectionState(R.string.connected);
                invalidateOptionsMenu();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                deviceConrolBinding.buttonConnect.setEnabled(true);
                deviceConrolBinding.buttonDisconnect.setEnabled(false);
                setProgressVisible(false);
                // The service closes its own GATT resources and the local handle is dropped. A
                // later tap then sees hasBluetoothGatt return false and reconnects.
                if (bluetoothLeService != null) {
                    bluetoothLeService.close();
                }
                bluetoothGatt = null;
                mConnected = false;
                updateConnectionState(R.string.disconnected);
                invalidateOptionsMenu();
                showToast(DeviceControlActivity.this, getString(R.string.remote_device_disconnected));
                // The status text is reset only when no services were ever listed; with a
                // populated map, the existing list stays.
                if (gattCharacteristicsMap.isEmpty()) {
                    showStatusMessage(null);
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Rebuilds the map and the list from the service's current list of services.
                displayGattServices(bluetoothLeService.getSupportedGattServices());
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                showStatusMessage(intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
            } else if ("com.example.bluetooth.le.ACTION_DATA_DEVICE_NAME".equals(action)) {
                // The name is stored even when blank, but the title changes only for a non-blank
                // value.
                deviceName = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                if (!TextUtils.isEmpty(deviceName) && deviceName.trim().length() > 0) {
                    deviceConrolBinding.deviceName.setText(deviceName);
                }
            } else if ("com.example.bluetooth.le.ACTION_DATA_BATTERY_LEVEL".equals(action)) {
                // -1 marks a missing extra. Readings without EXTRA_LOCATION are dropped.
                int batteryLevel = intent.getIntExtra("com.example.bluetooth.le.EXTRA_DATA", -1);
                String sensorLoc = intent.getStringExtra("EXTRA_LOCATION");
                if (sensorLoc != null) {
                    updateBatteryLevel(batteryLevel, sensorLoc);
                }
            }
        }
    }

    /**
     * Formats the level as a percentage and an estimated voltage, shows the percentage for
     * non-negative levels, and stores the text under its location in gattData.
     */
    public void updateBatteryLevel(int batteryLevel, String sensorLoc) {
        boolean isFound = false;
        double batteryVoltage = 1.2d;
        int batteryVoltageOffset = 3;
        // The "main" location doubles the estimate. For level 50 at "main": 2 × (3 + 0.50 × 1.2) =
        // 7.20, giving "50% -> 7.20V". At any other location, the same level gives 3.60V.
        int batteryLevelScaleMultiplier = sensorLoc.equals("main") ? 2 : 1;
        String batteryLevelText = String.format("%d%% -> %02.02fV", batteryLevel, batteryLevelScaleMultiplier * (batteryVoltageOffset + (batteryLevel / 100.0d) * batteryVoltage));
        // A negative level still gets a stored entry, but the visible battery text is left
        // unchanged.
        if (batteryLevel >= 0) {
            this.deviceConrolBinding.batteryLevel.setVisibility(View.VISIBLE);
            this.deviceConrolBinding.batteryLevel.setText(String.format(getString(R.string.battery_percentage), batteryLevel));
        }
        for (HashMap<String, String> next : this.gattData) {
            // Every entry carries "LOC", because entries are only added below, with a location the
            // receiver has already checked for null.
            if (next.get("LOC").equals(sensorLoc)) {
                next.put("VALUE", batteryLevelText);
                isFound = true;
                break;
            }
        }
        if (!isFound) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("VALUE", batteryLevelText);
            hashMap.put("LOC", sensorLoc);
            this.gattData.add(hashMap);
        }
    }

    /**
     * A null list leaves everything unchanged, including the progress bar.
     */
    public void displayGattServices(List<BluetoothGattService> gattServices) {
        if (gattServices != null) {
            // Cleared first so that rediscovery leaves no stale services, which would shift group
            // positions.
            gattCharacteristicsMap.clear();
            try {
                for (BluetoothGattService gattService : gattServices) {
                    gattCharacteristicsMap.put(gattService, gattService.getCharacteristics());
                    // These are the standard Generic Access service and Device Name
                    // characteristic. The name is read only when no usable name came from the
                    // intent.
                    if (TextUtils.isEmpty(deviceName)) {
                        if ("00001800-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(gattService.getUuid().toString())) {
                            for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                                if ("00002a00-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(characteristic.getUuid().toString())) {
                                    readCharacteristic(characteristic);
                                    break;
                                }
                            }
                        }
                    }
                    // For the service and characteristic named in AppConstant, the first
                    // descriptor is written before the value is read. Every matching
                    // characteristic is handled, not just the first.
                    if (AppConstant.SERVICE_UUID.equalsIgnoreCase(gattService.getUuid().toString())) {
                        for (BluetoothGattCharacteristic characteristic2 : gattService.getCharacteristics()) {
                            if (AppConstant.CHARACTERISTIC_UUID.equalsIgnoreCase(characteristic2.getUuid().toString())) {
                                List<BluetoothGattDescriptor> descriptors = characteristic2.getDescriptors();
                                if (descriptors != null && !descriptors.isEmpty()) {
                                    bluetoothLeService.writeDescriptor(descriptors.get(0));
                                }
                                // The read happens even when the characteristic has no
                                // descriptors.
                                readCharacteristic(characteristic2);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {

            }
            // An exception stops the loop but keeps the services already added, so this check and
            // the list can reflect a partial set. An empty map shows the status text; otherwise
            // the list takes over and a snackbar appears.
            if (this.gattCharacteristicsMap.isEmpty()) {
                deviceConrolBinding.noData.setVisibility(View.VISIBLE);
            } else {
                deviceConrolBinding.noData.setVisibility(View.GONE);
                // This is Data displaying for ExpandableListView
                deviceConrolBinding.gattServicesList.setAdapter(new GattTreeAdapter(this, gattCharacteristicsMap));
                Snackbar.make(findViewById(R.id.base_view), R.string.service_name_inconsistent, Snackbar.LENGTH_LONG).show();
            }
            // The progress bar is hidden in both cases.
            setProgressVisible(false);
        }
    }

    /**
     * Discovery-time reads pass false. Without a service, this does nothing.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothLeService != null) {
            bluetoothLeService.readCharacteristic(characteristic, false);
        }
    }

    /**
     * Null falls back to the no_data placeholder; the text is made visible in either case.
     */
    public void showStatusMessage(String msg) {
        if (msg != null) {
            deviceConrolBinding.noData.setText(msg);
        } else {
            deviceConrolBinding.noData.setText(R.string.no_data);
        }
        deviceConrolBinding.noData.setVisibility(View.VISIBLE);
    }

    /**
     * The guard covers only completed bindings. serviceBound is set in onServiceConnected, so
     * repeat calls made before that bind again.
     */
    private void bindLeService() {
        if (!serviceBound) {
            Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
            bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Showing progress also hides the status text, but hiding progress leaves the status text as
     * it is.
     */
    public void setProgressVisible(boolean visible) {
        int progressVisibility = View.GONE;
        if (visible) {
            deviceConrolBinding.noData.setVisibility(View.GONE);
            progressVisibility = View.VISIBLE;
        }
        deviceConrolBinding.progressBar.setVisibility(progressVisibility);
    }

    /**
     * Only shows a toast when Bluetooth is off. With no service it rebinds instead, and
     * onServiceConnected then connects. In both cases the buttons flip and the list is cleared.
     */
    public void connect() {
        if (isBluetoothEnabled()) {
            if (bluetoothLeService != null) {
                bluetoothGatt = bluetoothLeService.connect(deviceAddress);
                setProgressVisible(true);
            } else {
                logError("DeviceControlActivity", "service is null ble");
                bindLeService();
            }
            deviceConrolBinding.buttonConnect.setEnabled(false);
            deviceConrolBinding.buttonDisconnect.setEnabled(true);
            clearGattServicesList();
        }
    }

    public void clearGattServicesList() {
        deviceConrolBinding.gattServicesList.setAdapter((ExpandableListAdapter) null);
    }

    /**
     * Rebinds only for request id 130; any other value is ignored.
     */
    public void handleServiceStatus(int requestId) {
        if (requestId == 130) {
            bindLeService();
        }
    }

    public static void logError(String tag, String message) {
        Log.e(tag, ":-> " + message);
    }

    /**
     * Requires an adapter whose state is STATE_ON and that reports itself enabled. Any other case
     * shows the bluetooth_off toast and returns false.
     */
    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter != null && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON && bluetoothAdapter.isEnabled()) {
            return true;
        }
        showToast(DeviceControlActivity.this, getString(R.string.bluetooth_off));
        return false;
    }

    public static void showToast(final Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    class LeServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is BluetoothLeService's own LocalBinder, not the one declared in this
            // activity.
            bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            serviceBound = true;
            // A null service or a failed initialize ends the activity after a toast. Otherwise it
            // connects at once to the address from the intent, so the first connection needs no
            // tap.
            if (bluetoothLeService == null || !bluetoothLeService.initialize()) {
                showToast(DeviceControlActivity.this, getString(R.string.unable_initialize_bt));
                finish();
                return;
            }
            bluetoothGatt = bluetoothLeService.connect(deviceAddress);
            setProgressVisible(true);
            deviceConrolBinding.buttonConnect.setEnabled(false);
            deviceConrolBinding.buttonDisconnect.setEnabled(true);
            clearGattServicesList();
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both fields lets a later bindLeService call bind again.
            bluetoothLeService = null;
            serviceBound = false;
        }
    }

}
