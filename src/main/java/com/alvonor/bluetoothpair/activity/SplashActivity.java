package com.alvonor.bluetoothpair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.util.AppPref;

/**
 * The start screen. Until the terms are accepted it sends the user to TermsActivity; then it
 * opens the scan screen and the paired devices list.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Set once the user has tried to pair or unpair a device.
     */
    public static boolean isRated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppPref.IsTermsAccept(this)) {
            startActivity(new Intent(this, TermsActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);

        findViewById(R.id.scan_devices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, ListDeviceActivity.class));
            }
        });
        findViewById(R.id.paired_devices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, PairDeviceListActivity.class));
            }
        });
    }
}
