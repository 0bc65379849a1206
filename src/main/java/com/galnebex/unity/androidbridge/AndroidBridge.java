/*
 * Singleton that fronts the F3GGManager ad SDK and Y2Data reporting for the Unity player activity,
 * and sends ad events back to Unity. init must run after Unity has set
 * UnityPlayer.currentActivity. It registers application lifecycle callbacks that forward start,
 * resume, pause and destroy to F3GGManager, then initializes F3GGManager with that activity and
 * the listener field. The listener turns ad status codes into UnitySendMessage calls through
 * sendUnityEvent.
 */
package com.galnebex.unity.androidbridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galnebex.unionsdk.platform.F3GGManager;
import com.galnebex.unionsdk.platform.net.Constants;
import com.unity3d.player.UnityPlayer;
import com.y2game.y2datasdk.platform.Y2Data;
import com.y2game.y2datasdk.platform.application.Y2BaseApplication;
import com.y2game.y2datasdk.platform.utils.UtilTool;

import java.util.Map;
import java.util.TreeMap;

public class AndroidBridge {
    private static final String TAG = "F3Game";
    /**
     * Must name a GameObject in the loaded Unity scene for the sent messages to be received.
     */
    private final String F3GAME_EVENT_GAMEOBJECT = "F3GameSDK";

    private AndroidBridge() {

    }

    private static final AndroidBridge mInstance = new AndroidBridge();

    /**
     * Lifecycle callbacks are registered before the SDK is initialized; calling init again
     * registers a second set, so each lifecycle event would then be forwarded twice.
     */
    public void init() {
        Log.i(TAG, "AndroidBridge======> _init");
        registerLifecycle(getCurrApplication());
        initF3Game(getUnityActivity());
    }

    public static synchronized AndroidBridge getInstance() {
        return mInstance;
    }

    private Activity getUnityActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Dereferences currentActivity, so it throws if Unity has not yet set an activity.
     */
    private Application getCurrApplication() {
        return getUnityActivity().getApplication();
    }
    /************************************************F3GGManager******************************************************************************************************/

    public void loadInterstitial(String adId) {

        Log.i(TAG, "loadInterstitial======>" + adId);
        F3GGManager.loadGGVideo(adId);
    }

    public boolean isInterstitialReady(String adId) {
        Log.i(TAG, "isInterstitialReady======>" + adId);
        return F3GGManager.isLoadedGGVideo(adId);
    }

    public void showInterstitial(String adId) {
        Log.i(TAG, "showInterstitial======>" + adId);

        F3GGManager.showGGVideo(getUnityActivity(), adId);
    }

    public void loadRewardedVideo(String adId) {
        Log.i(TAG, "loadRewardedVideo======>" + adId);

        F3GGManager.loadGGVideo(adId);
    }

    public boolean isRewardedVideoReady(String adId) {
        Log.i(TAG, "isRewardedVideoReady======>" + adId);
        return F3GGManager.isLoadedGGVideo(adId);
    }

    public void showRewardedVideo(String adId) {
        Log.i(TAG, "showRewardedVideo======>" + adId);
        F3GGManager.showGGVideo(getUnityActivity(), adId);

    }
    /**
     * Returns silently when Unity has no current activity; a null or empty msg is sent as an empty
     * string, and any exception is only printed.
     */
    public void sendUnityEvent(String methodName, String msg) {
        try {
            if (UnityPlayer.currentActivity == null) return;
            //向Unity中的F3GameSDK对象发送消息
            UnityPlayer.UnitySendMessage(F3GAME_EVENT_GAMEOBJECT, methodName, TextUtils.isEmpty(msg)?"":msg);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /************************************************ReportData******************************************************************************************************/
    public void initY2Data(String appkey) {
        Log.i(TAG, "initY2Data=====>" + appkey);
        Y2Data.init(getCurrApplication(), appkey);
        reportData(1, new TreeMap<String, String>());
    }

    /**
     * params must not be null, since its size is logged before reporting.
     */
    public void reportData(int type, final Map<String, String> params) {
        Log.i(TAG, "reportData=====>" + params.size());
        Y2Data.reportData(type, params);
    }

    /**
     * Reads the integer Y2GAME_CHANNEL meta-data through Y2BaseApplication's app instance, not
     * through the Unity activity.
     */
    public int getGameChannel(){
        return UtilTool.getIntMetaData(Y2BaseApplication.getAppInstance(), "Y2GAME_CHANNEL");
    }
    /************************************************ReportData******************************************************************************************************/


    F3GGManager.GGListener listener = new F3GGManager.GGListener() {
        @Override
        public void onGGEvent(int status, String advert) {
            Log.i(TAG, "onGGEvent======>" + status + "   " + advert);
            switch (status) {
                case Constants.ONAD_SHOW_START:
                    //开始展示
                    Log.i(TAG, "广告开始展示======>" + advert);
                    break;
                case Constants.ONAD_SHOW_FINISH:
                    //发放奖励
                    Log.i(TAG, "广告展示完毕，通知发放奖励======>" + advert);
                    // A completed showing is reported to Unity as a reward, while ONAD_CLOSED
                    // reports a close that, as its log says, may come before completion.
                    sendUnityEvent("onRewardedVideoAdRewarded", advert);
                    break;
                case Constants.ONAD_SHOW_FAIL:
                    //展示失败
                    Log.i(TAG, "广告展示失败======>" + advert);
                    sendUnityEvent("onRewardedVideoAdFailed", advert);
                    break;
                case Constants.ONAD_CLICKED:
                    //点击
                    Log.i(TAG, "广告被点击======>");
                    break;
                case Constants.ONAD_CLOSED:
                    //关闭
                    Log.i(TAG, "广告被关闭，可能未播放完毕======>" + advert);
                    sendUnityEvent("onRewardedVideoAdClosed", advert);
                    break;
                case Constants.ONAD_INIT_FINISH:
                    //初始化成功
                    Log.i(TAG, "广告初始化成功======>" + advert);
                    // The init outcome is sent as the string 2 for success and 3 for failure.
                    sendUnityEvent("onAdInit", "2");
                    break;
                case Constants.ONAD_INIT_FAILED:
                    //初始化失败
                    Log.i(TAG, "广告初始化失败======>" + advert);
                    sendUnityEvent("onAdInit", "3");
                    break;
                default:
                    break;
            }
        }
    };

    public void initF3Game(Activity mActivity) {
        Log.i(TAG, "initF3Game======>");
        F3GGManager.init(mActivity, listener);
    }

    /**
     * The callbacks fire for every activity of the application, not only Unity's; created, stopped
     * and save-state events are ignored.
     */
    public void registerLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.i(TAG, "onActivityStarted======>");
                F3GGManager.onStart();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                F3GGManager.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                F3GGManager.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                F3GGManager.onDestroy();
            }
        });
    }
}
