package com.galnebex.unionsdk.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id for this install: made once and kept in the app's private preferences.
 */
public class DeviceId {
    private static final String PREFS = "f3game_device_id";
    private static final String KEY_UDID = "udid";

    public static synchronized String getDeviceUDID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = prefs.getString(KEY_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }
}
