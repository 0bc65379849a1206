/*
 * Gathers device, package and network facts as static helpers that take a Context. It also turns
 * strings into MD5 hex digests. The two version getters share getPackageInfo, which turns a
 * missing package into an empty string instead of an exception.
 */
package com.galnebex.unionsdk.platform.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device, package and network facts that requests to the SDK server carry.
 */
public class UtilTool {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * versionCode as a decimal string, for example "12", or "" when the package info cannot be
     * read.
     */
    public static String getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package with flags 0. If NameNotFoundException is thrown, it is
     * printed and null is returned, and both callers turn null into "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only when there is an active network and it is connected. A missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The 32 lower-case hex digits of the MD5 of str's UTF-8 bytes.
     */
    public static String getMD5Str(String str) {
        try {
            // BigInteger with signum 1 reads the 16 digest bytes as a non-negative number even
            // when the top bit is set. "%032x" adds back the leading zeros that BigInteger drops,
            // so a digest starting with byte 0x00 still prints 32 digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so the checked
            // exception is rethrown unchecked instead of being passed to callers.
            throw new IllegalStateException(e);
        }
    }
}
