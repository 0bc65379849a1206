package com.galnebex.unionsdk.platform;

import android.util.Log;

/**
 * Logs at info level under the fixed TAG; the argument is the message.
 */
public class LogUtils {
    public static final String TAG = "F3GameAd";

    public static void i(String tag) {
        Log.i(TAG,  tag);
    }
}
