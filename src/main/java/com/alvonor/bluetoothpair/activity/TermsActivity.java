/*
 * Shows the terms screen; accepting stores the flag through AppPref and starts SplashActivity
 * again, which checks that flag when it is created.
 */
package com.alvonor.bluetoothpair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonor.bluetoothpair.R;
import com.alvonor.bluetoothpair.util.AppPref;

/**
 * Shows the terms. Accepting stores it and returns to the start.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPref.setIsTermsAccept(TermsActivity.this, true);
                startActivity(new Intent(TermsActivity.this, SplashActivity.class));
                // finish takes the terms screen off the back stack, so Back from the start screen
                // does not return to it.
                finish();
            }
        });
    }
}
