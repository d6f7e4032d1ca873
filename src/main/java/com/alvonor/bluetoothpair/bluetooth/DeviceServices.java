/*
 * Maps a UUID to a readable service name when it is a 16-bit SIG number on the base UUID and is
 * listed in a fixed table, which is filled once in the static initializer; otherwise the caller's
 * fallback is returned.
 */
package com.alvonor.bluetoothpair.bluetooth;

import android.os.ParcelUuid;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Names of the Bluetooth SIG service classes and profiles, by their 16-bit assigned numbers on
 * the Bluetooth base UUID.
 */
public class DeviceServices {
    private static final String BASE_UUID_SUFFIX = "-0000-1000-8000-00805f9b34fb";
    /**
     * Keyed by the 16-bit number and not changed after the static block.
     */
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        NAMES.put(0x1101, "Serial Port");
        NAMES.put(0x1103, "Dial-up Networking");
        NAMES.put(0x1105, "OBEX Object Push");
        NAMES.put(0x1106, "OBEX File Transfer");
        NAMES.put(0x1108, "Headset");
        NAMES.put(0x110A, "Audio Source");
        NAMES.put(0x110B, "Audio Sink");
        NAMES.put(0x110C, "A/V Remote Control Target");
        NAMES.put(0x110D, "Advanced Audio Distribution");
        NAMES.put(0x110E, "A/V Remote Control");
        NAMES.put(0x110F, "A/V Remote Control Controller");
        NAMES.put(0x1112, "Headset Audio Gateway");
        NAMES.put(0x1115, "PAN User");
        NAMES.put(0x1116, "Network Access Point");
        NAMES.put(0x1117, "Group Ad-hoc Network");
        NAMES.put(0x111E, "Handsfree");
        NAMES.put(0x111F, "Handsfree Audio Gateway");
        NAMES.put(0x1124, "Human Interface Device");
        NAMES.put(0x112D, "SIM Access");
        NAMES.put(0x112F, "Phonebook Access Server");
        NAMES.put(0x1132, "Message Access Server");
        NAMES.put(0x1133, "Message Notification Server");
        NAMES.put(0x1200, "PnP Information");
        NAMES.put(0x1800, "Generic Access");
        NAMES.put(0x1801, "Generic Attribute");
        NAMES.put(0x180A, "Device Information");
        NAMES.put(0x180F, "Battery Service");
        NAMES.put(0x1812, "Human Interface Device over GATT");
    }

    /**
     * The name of a SIG service class or profile UUID, else the fallback.
     */
    public static String getUUIDName(ParcelUuid uuid, String fallback) {
        // Lower-cased with Locale.ROOT so the suffix check matches any input case regardless of
        // the device locale; a null uuid becomes "null" and so yields the fallback.
        String text = String.valueOf(uuid).toLowerCase(Locale.ROOT);
        if (text.startsWith("0000") && text.endsWith(BASE_UUID_SUFFIX)) {
            // Characters 4 to 8 hold the 16-bit part. Example:
            // 0000110b-0000-1000-8000-00805f9b34fb gives "110b", which is 0x110B, Audio Sink; a
            // UUID starting 1234110b fails the 0000 prefix check and gets the fallback.
            String name = NAMES.get(Integer.parseInt(text.substring(4, 8), 16));
            if (name != null) {
                return name;
            }
        }
        return fallback;
    }
}
