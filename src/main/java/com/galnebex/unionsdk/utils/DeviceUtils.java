/*
 * Adjusts the given activity's window for full-screen display; each window change sits behind a
 * version check, so devices below Android 4.4 are left untouched and only Android 9 and later get
 * the cutout mode.
 */
package com.galnebex.unionsdk.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets the activity draw into the display cutout (Android 9 and later), behind translucent status
 * and navigation bars, and hides the navigation bar.
 */
public class DeviceUtils {
    public static void set_CUTOUT_MODE(Activity activity) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        Log.i("Build.VERSION.SDK_INT", Build.VERSION.SDK_INT + "");
        // getAttributes hands back the window's parameters, and a change to them applies only once
        // setAttributes passes them back; on Android 8.1 they go back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            activity.getWindow().setAttributes(lp);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //隐藏虚拟按键
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
        }
    }
}
