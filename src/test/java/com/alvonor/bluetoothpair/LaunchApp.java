package com.alvonor.bluetoothpair;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part and no more. It starts the launcher activity that the manifest
 * declares, and the activities that the app starts from it, as Android would, and prints the texts
 * that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Activity activity = Screens.launch();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.print(Screens.texts(activity.getWindow().getDecorView()));
    }
}
