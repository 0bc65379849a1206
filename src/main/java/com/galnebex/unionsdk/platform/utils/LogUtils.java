package com.galnebex.unionsdk.platform.utils;

import android.util.Log;

/**
 * Logs at info level under the fixed TAG; the argument is the message.
 */
public class LogUtils {
    public static final String TAG = "F3GameAd";

    public static void i(String msg) {
        Log.i(TAG,  msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    // Callers pass Exception.getMessage(), which may be null; Android's Log refuses a null message.
    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
