/*
 * Stand-in for the Y2 data SDK's UtilTool (an outside SDK served by no registry): reads an integer
 * from the app's manifest meta-data.
 */
package com.y2game.y2datasdk.platform.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UtilTool {

    /**
     * The app's meta-data value under name, or 0 when it is absent.
     */
    public static int getIntMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
