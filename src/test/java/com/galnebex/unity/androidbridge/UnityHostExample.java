/*
 * Drives AndroidBridge in one pass, as a Unity host would: it sets the activity, calls init,
 * starts Y2Data and sends one report. It then loads and shows a rewarded video and an
 * interstitial, and shows a video never loaded. Results are printed, not asserted. Looper idles
 * deliver the NGA classes' posted events, and the two log dumps at the end print what Y2Data and
 * Unity received, in the order they arrived.
 */
package com.galnebex.unity.androidbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.y2game.y2datasdk.platform.Y2Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.TreeMap;

/**
 * Not a test: does Unity's part, with Robolectric as the Android host, and prints what Unity
 * receives. Run it with `mvn -q test -Dtest=UnityHostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidBridge bridge = AndroidBridge.getInstance();
        bridge.init();
        bridge.initY2Data("demo-app-key");
        bridge.reportData(2, new TreeMap<>(Collections.singletonMap("level", "3")));
        System.out.println("getGameChannel() = " + bridge.getGameChannel());

        bridge.loadRewardedVideo("jili1");
        // Without this idle the posted ready event has not run, and the check below prints false.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isRewardedVideoReady(jili1) = " + bridge.isRewardedVideoReady("jili1"));
        bridge.showRewardedVideo("jili1");
        bridge.loadInterstitial("chaping1");
        // This idle also delivers the events of the jili1 show posted just before, so they reach
        // Unity ahead of the interstitial's.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isInterstitialReady(chaping1) = " + bridge.isInterstitialReady("chaping1"));
        bridge.showInterstitial("chaping1");
        // A show of something never loaded fails at once, so this failure reaches Unity before the
        // interstitial's close, which waits for the idle below.
        bridge.showRewardedVideo("jili4");
        shadowOf(Looper.getMainLooper()).idle();

        // The first lines are initY2Data's own init and its type 1 report, before report 2.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Y2Data.TAG)) {
            System.out.println("Y2Data " + item.msg);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("Unity receives " + item.msg);
        }
    }
}
