/*
 * Requests runtime permissions for an activity and reports the outcome to a PermissionListener.
 * requestPermission asks only for permissions not yet held, and stores the listener and a new
 * request code in static fields. The activity must forward its results to
 * onRequestPermissionsResult here. A second request made before the first result arrives replaces
 * both the listener and the code.
 */
package com.galnebex.unionsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SimplePermissionUtils {

    /**
     * 权限请求码
     */
    private static AtomicInteger REQUEST_CODE_PERMISSION = new AtomicInteger();
    private static PermissionListener mListener;

    public static void requestPermission(Activity activity, String[] permissions, PermissionListener listener) {
           Log.i("SDK_INT","SDK_INT:"+Build.VERSION.SDK_INT);
        // 因为android支持的版本比较广，所以低版本不适合，即使申请了，授权结果也是一直走成功的回调
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            //筛选，哪些权限还未授权
            List<String> needRequest = new ArrayList<>();
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    needRequest.add(permission);
                }
            }

            // 请求权限
            if (needRequest.size() > 0) {
                String[] array = needRequest.toArray(new String[needRequest.size()]);
                int requestCode = REQUEST_CODE_PERMISSION.incrementAndGet();
                mListener = listener;
                ActivityCompat.requestPermissions(activity, array, requestCode);
                return;
            }
        }
        // Reached on Android 5.1 and below, or when every permission is already held; the listener
        // is then called synchronously with the full input array and never with permissionDenied.
        listener.permissionGranted(permissions);
    }


    /**
     * 权限申请结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying an older or foreign code are dropped without any callback.
        if (REQUEST_CODE_PERMISSION.get()== requestCode) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    denied.add(permissions[i]);
                } else {
                    granted.add(permissions[i]);
                }
            }
            // Both callbacks can fire for one result, granted first; an empty grantResults array
            // fires neither.
            if (granted.size() > 0) {
                mListener.permissionGranted(granted.toArray(new String[granted.size()]));
            }
            if (denied.size() > 0) {
                mListener.permissionDenied(denied.toArray(new String[denied.size()]));
            }
        }
    }


}
