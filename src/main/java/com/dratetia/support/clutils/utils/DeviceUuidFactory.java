/*
 * A lazily created singleton. On first use it reads the id from preferences, or makes and stores a
 * new one if none exists. Every later call in the process gets the same UUID.
 */
package com.dratetia.support.clutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** One random UUID for this install, kept in the app's preferences. */
public final class DeviceUuidFactory {

    private static final String PREFS = "device_uuid";
    /**
     * Volatile supports the double-checked locking in getIns: a thread that sees the instance as
     * non-null also sees a fully built object.
     */
    private static volatile DeviceUuidFactory instance;
    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, and the id is used from memory at once either way.
            prefs.edit().putString(PREFS, id).apply();
        }
        uuid = UUID.fromString(id);
    }

    public static DeviceUuidFactory getIns(Context context) {
        if (instance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (instance == null) {
                    instance = new DeviceUuidFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
