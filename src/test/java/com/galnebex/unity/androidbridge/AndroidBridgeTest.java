/*
 * Tests AndroidBridge as Unity would drive it, and reads every outcome from ShadowLog. Messages to
 * Unity appear under UnityPlayer.TAG in the form "F3GameSDK.<method>(<arg>)", and Y2Data calls
 * appear under Y2Data.TAG. Before each test an activity becomes UnityPlayer.currentActivity and
 * init runs, which sends one message to Unity. The NGA classes post their load and show events to
 * the main looper, so idle() must run before a load is ready or a show has ended.
 */
package com.galnebex.unity.androidbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galnebex.unionsdk.platform.F3GGManager;
import com.galnebex.unionsdk.platform.application.F3BaseApplication;
import com.galnebex.unionsdk.platform.application.F3UnionPayApplication;
import com.galnebex.unionsdk.platform.net.Constants;
import com.galnebex.unionsdk.platform.utils.LogUtils;
import com.unity3d.player.UnityPlayer;
import com.y2game.y2datasdk.platform.Y2Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AndroidBridgeTest {
    /**
     * One instance is fetched and used by every test.
     */
    private final AndroidBridge bridge = AndroidBridge.getInstance();

    @Before
    public void startUnity() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge.init();
    }

    /** What Unity received since init, without the init event. */
    private static List<String> unityAfterInit() {
        List<String> messages = logs(UnityPlayer.TAG);
        // Index 0 is the single init message seen in initRegistersLifecycleAndReportsAdInit, and
        // it is dropped here.
        return messages.subList(1, messages.size());
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initRegistersLifecycleAndReportsAdInit() {
        assertEquals(Collections.singletonList("F3GameSDK.onAdInit(2)"), logs(UnityPlayer.TAG));
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(logs("F3Game").contains("onActivityStarted======>"));

        // Event 10006 fed to the bridge's listener becomes onAdInit(3), with no other message.
        bridge.listener.onGGEvent(10006, "");
        assertEquals(Collections.singletonList("F3GameSDK.onAdInit(3)"), unityAfterInit());
    }

    @Test
    public void rewardedVideoLoadsShowsOnceAndRewards() {
        bridge.loadRewardedVideo("jili1");
        // The NGA load posts its ready event, so nothing is ready until the looper runs.
        assertFalse(bridge.isRewardedVideoReady("jili1"));
        idle();
        assertTrue(bridge.isRewardedVideoReady("jili1"));
        bridge.showRewardedVideo("jili1");
        // A show uses up the ready video at once, before its events are delivered.
        assertFalse(bridge.isRewardedVideoReady("jili1"));
        idle();
        bridge.showRewardedVideo("jili1");
        bridge.showRewardedVideo("jili3");
        // The first show gives rewarded then closed, from onCompletedAd and onCloseAd. The two
        // later shows fail at once, one for a used video and one for a video never loaded, and so
        // need no idle.
        assertEquals(Arrays.asList("F3GameSDK.onRewardedVideoAdRewarded(jili1)", "F3GameSDK.onRewardedVideoAdClosed(jili1)",
                "F3GameSDK.onRewardedVideoAdFailed(jili1)", "F3GameSDK.onRewardedVideoAdFailed(jili3)"), unityAfterInit());
    }

    @Test
    public void interstitialLoadsAndCloses() {
        bridge.loadInterstitial(Constants.PLAQUE_ADVERT_ONE_TYPE);
        idle();
        assertTrue(bridge.isInterstitialReady("chaping1"));
        bridge.showInterstitial("chaping1");
        idle();
        bridge.showInterstitial(Constants.PLAQUE_ADVERT_TWO_TYPE);
        // The closing of an interstitial reaches Unity under the rewarded-video closed name, with
        // no reward event, because the insert controller has no completion callback.
        assertEquals(Arrays.asList("F3GameSDK.onRewardedVideoAdClosed(chaping1)", "F3GameSDK.onRewardedVideoAdFailed(chaping2)"),
                unityAfterInit());
    }

    @Test
    public void loadAgainKeepsPendingRequestUntilItTimesOut() {
        bridge.loadRewardedVideo("jili2");
        bridge.loadRewardedVideo("jili2");
        // The second load is ignored while the first is pending. Moving the start 61 seconds back
        // lets the third load count as timed out, so two request log lines are expected.
        F3GGManager.getAdCfg("jili2").beginLoadTime -= 61 * 1000;
        bridge.loadRewardedVideo("jili2");
        idle();
        assertEquals(2, Collections.frequency(logs(LogUtils.TAG), "请求广告！"));
        assertTrue(bridge.isRewardedVideoReady("jili2"));
        bridge.showRewardedVideo("jili2");
        idle();
        assertEquals(Arrays.asList("F3GameSDK.onRewardedVideoAdRewarded(jili2)", "F3GameSDK.onRewardedVideoAdClosed(jili2)"),
                unityAfterInit());
    }

    @Test
    public void sendUnityEventSendsEmptyForNullAndNothingWithoutActivity() {
        bridge.sendUnityEvent("onLogin", null);
        UnityPlayer.currentActivity = null;
        // With no current activity the event is dropped without an error. The null argument before
        // it became an empty pair of parentheses.
        bridge.sendUnityEvent("onLogin", "dropped");
        assertEquals(Collections.singletonList("F3GameSDK.onLogin()"), unityAfterInit());
    }

    @Test
    public void y2DataInitReportsTypeOneThenEachReport() {
        bridge.initY2Data("key1");
        // A TreeMap fixes the key order in the logged text.
        bridge.reportData(5, new TreeMap<>(Collections.singletonMap("level", "3")));
        // initY2Data logs the package and key, and then itself reports type 1 with an empty map,
        // before the test's own report.
        assertEquals(Arrays.asList("init com.galnebex.unionsdk key1", "report 1 {}", "report 5 {level=3}"), logs(Y2Data.TAG));
    }

    @Test
    public void appStartSetsChannelFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof F3UnionPayApplication);
        assertEquals("1001", F3BaseApplication.CHANNEL_ID);
        // The manifest's channel "1001" is read as a string and returned as an int.
        assertEquals(1001, bridge.getGameChannel());
    }
}
