/*
 * Stand-in for the Y2 data SDK's report entry point (an outside SDK served by no registry): it
 * sends nothing and logs each call under the tag "Y2Data".
 */
package com.y2game.y2datasdk.platform;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class Y2Data {
    public static final String TAG = "Y2Data";

    public static void init(Application application, String appKey) {
        Log.i(TAG, "init " + application.getPackageName() + " " + appKey);
    }

    public static void reportData(int type, Map<String, String> params) {
        Log.i(TAG, "report " + type + " " + params);
    }
}
