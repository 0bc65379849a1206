/*
 * Static mutable fields for orientation, a version string, game id, app key, channel and a custom
 * parameter that starts null.
 */
package com.galnebex.unionsdk.platform;

public class HDConfig {

    public static boolean isLandScape = true;
    public static String sdkVersion = "V8.1.0";
    public static int    gameId    = 0;
    public static String appKey    = "YOUR_APP_KEY";
    public static String sdkChannel = "uc_s";
    public static String customParam;
}
