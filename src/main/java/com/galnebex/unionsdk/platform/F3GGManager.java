/*
 * Wraps the NGA ad SDK behind static calls keyed by an advert-type string. init starts the SDK and
 * stores the activity and listener, loadGGVideo starts a request, isLoadedGGVideo polls readiness,
 * and showGGVideo plays the ad. Each key maps to one AdConfig in a shared table. That AdConfig
 * holds the pending request properties, the controller the SDK delivers, a loaded flag and the
 * request start time. Per-request listeners fill and clear that state and forward SDK events to
 * the single GGListener as Constants event codes. init must run before load or show, since both
 * post their work through the stored activity.
 */
package com.galnebex.unionsdk.platform;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.galnebex.unionsdk.platform.net.Constants;
import com.galnebex.unionsdk.platform.utils.LogUtils;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import java.util.HashMap;
import java.util.Map;

public class F3GGManager {
    private static final String TAG = "F3GameAd";
    private static String adAppId = "YOUR_NGA_APP_ID";
    /**
     * Sixty seconds, in milliseconds, as it is compared against a difference of
     * System.currentTimeMillis() values.
     */
    static final int TIMEOUT_LOAD = 60 * 1000;
    /**
     * Set only by init. loadGGVideo, showGGVideo and the init callbacks reach the UI thread
     * through it, so these calls need init to have run first.
     */
    private static Activity mContext;
    public interface GGListener {
        void onGGEvent(int event, String advert);
    }

    /**
     * Receives every forwarded event. Each send is guarded by a null check, so while this is null
     * events are dropped.
     */
    private static GGListener listenerAd = null;
    private static final SafeAdConfigs adConfigMap = new SafeAdConfigs();
    /**
     * Returns the config for an advertType, rebuilding the table first if its map is null. A key
     * that is not in the table returns null, and every caller here dereferences the result, so
     * advertType must be one of the keys added in init.
     */
    public static AdConfig getAdCfg(String advertType) {
        if (adConfigMap.data == null) {
            LogUtils.i("reinit adcfg>");
            adConfigMap.init();
        }
        return adConfigMap.data.get(advertType);
    }
    /**
     * Builds the key-to-AdConfig map used by getAdCfg. The same AdConfig objects carry each key's
     * request state between load and show calls until the map is rebuilt.
     */
    private static class SafeAdConfigs {
        private Map<String, AdConfig> data;
        private SafeAdConfigs() {
            init();
        }

        private void init() {
            // Each entry pairs an ad id with its type. loadGGVideo and showGGVideo treat the type
            // "chaping" as an insert ad and any other type, here "jili", as a video ad. Rebuilding
            // replaces the map, so any stored request state is dropped.
            data = new HashMap<>();
            //插屏
            data.put("chaping1", new AdConfig("1588216875798", "chaping", false));
            data.put("chaping2", new AdConfig("1588609530772", "chaping", false));
            //激励
            data.put("jili1", new AdConfig("1588216418602", "jili", false));
            data.put("jili2", new AdConfig("1588216875801", "jili", false));
            data.put("jili3", new AdConfig("1588216418604", "jili", false));
            data.put("jili4", new AdConfig("1588431688948", "jili", false));
            data.put("jili5", new AdConfig("1588233766135", "jili", false));
            data.put("jili6", new AdConfig("1588431688950", "jili", false));
        }
    }

    /**
     * Empty; the SDK is started in init, which needs an Activity.
     */
    public static void onApplicationCreate(Application mContext) {

    }

    /**
     * Stores the listener and activity before starting the SDK, because the init callbacks read
     * both through the static fields. Success or failure is posted to the UI thread as
     * ONAD_INIT_FINISH or ONAD_INIT_FAILED, with an empty advert string.
     */
    public static void init(Activity activity, GGListener listener) {
        Log.i(TAG, "init======>");
        F3GGManager.listenerAd = listener;
        F3GGManager.mContext = activity;
        NGASDK sdk = NGASDKFactory.getNGASDK();
        Map<String,Object> inParams = new HashMap<>();
        inParams.put("appId",adAppId);
        inParams.put("debugMode",false);
        //初始化
        sdk.init(mContext, inParams, new NGASDK.InitCallback() {
            public void success() {
                LogUtils.i("初始化成功");
                F3GGManager.mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (F3GGManager.listenerAd != null) {
                            F3GGManager.listenerAd.onGGEvent(Constants.ONAD_INIT_FINISH, "");
                        }
                    }                                                                                    });

            }
            public void fail(Throwable throwable) {
                LogUtils.i("初始化失败" + throwable.getMessage());
                F3GGManager.mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (F3GGManager.listenerAd != null) {
                            F3GGManager.listenerAd.onGGEvent(Constants.ONAD_INIT_FAILED, "");
                        }
                    }                                                      });
            }
        });

    }

    /**
     * These lifecycle hooks have empty bodies, so stopping or pausing the activity leaves pending
     * requests and loaded ads untouched.
     */
    public static void onStop() {

    }

    public static void onStart() {

    }

    public static void onDestroy() {

    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onBackPressed() {
    }


    /**
     * Reads the loaded flag. onReadyAd sets it only for the current request, and releaseLoader and
     * showGGVideo clear it.
     */
    public static boolean isLoadedGGVideo(String advertType) {
        boolean ret =  getAdCfg(advertType).isAdLoaded();
        LogUtils.i("isLoadedGGVideo : " + advertType + "-"+Boolean.toString(ret));
        return ret;
    }

    /**
     * Runs on the UI thread. Insert ads load through loadInsertAdvert and videos through
     * loadVideoAdvert.
     */
    public static void loadGGVideo(final String advertType) {
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                LogUtils.i("loadGGVideo==预加载广告 advertType: " + advertType);
                //加载广告
                if (getAdCfg(advertType).getAdType().equals("chaping")) {
                    loadInsertAdvert(mContext,advertType);
                } else {
                    loadVideoAdvert(mContext,advertType);
                }
            }
        });

    }
    /**
     * Loads a video ad. A pending request and its controller are kept unless the request is older
     * than TIMEOUT_LOAD.
     */
    private static void loadVideoAdvert(Activity activity,String advertType) {
        LogUtils.i("loadVideoAdvert :=======>" +getAdCfg(advertType).ngaVideoProperties);
        if(getAdCfg(advertType).ngaVideoProperties != null ) {
            // Example: a request begun at t=0 and reloaded at t=30000 is kept, and no new request
            // starts. Reloaded at t=61000, the difference of 61000 exceeds 60000, so the old
            // properties and controller are dropped and a new request begins below.
            long now = System.currentTimeMillis();
            if(now -  getAdCfg(advertType).beginLoadTime > TIMEOUT_LOAD) {
                getAdCfg(advertType).ngaVideoProperties = null;
                getAdCfg(advertType).mVideoController = null;
            }
        }

        if (getAdCfg(advertType).ngaVideoProperties == null) {
            getAdCfg(advertType).ngaVideoProperties = new NGAVideoProperties(activity, adAppId, getAdCfg(advertType).getADId());
            // The start time is recorded only when a new request begins, so repeated load calls
            // while one is pending do not extend its timeout.
            getAdCfg(advertType).beginLoadTime = System.currentTimeMillis();

            getAdCfg(advertType).ngaVideoProperties.setListener(new NGAVideoListener() {
                // Captures this request's properties so each callback can tell whether its request
                // is still current after a timeout or a show has replaced or cleared the config's
                // properties.
                public NGAVideoProperties loader =  getAdCfg(advertType).ngaVideoProperties;

                // Each flag lets its callback forward an event at most once for this request, even
                // if the SDK repeats the callback.
                private boolean isVideoLoadFinish = false;
                private boolean isVideoComplete= false;
                private boolean isVideoLoadFailed= false;
                private boolean isVideoClose= false;
                private boolean isVideoClick= false;
                // Clears the config only while it still points at this listener's request, so a
                // late callback from an abandoned request cannot wipe a newer one. Setting loader
                // to null makes later calls return at once.
                private void releaseLoader() {
                    if(loader == null) {
                        return;
                    }
                    if(loader.equals(getAdCfg(advertType).ngaVideoProperties)) {
                        getAdCfg(advertType).ngaVideoProperties = null;
                        getAdCfg(advertType).setIsAdLoaded(false);
                    }
                    loader = null;
                }

                //激励视频加载失败
                public void onErrorAd(int messageId, final String adVideoFailMessage) {
                    LogUtils.i("onErrorAd 广告加载失败==>"+ adVideoFailMessage +advertType +Boolean.toString(isVideoLoadFailed));
                    if(isVideoLoadFailed) return;
                    isVideoLoadFailed = true;

                    // A load failure is reported as ONAD_SHOW_FAIL, the same code showGGVideo
                    // sends. These listener callbacks call listenerAd on whatever thread the SDK
                    // uses, rather than posting to the UI thread as the init callbacks do.
                    if(listenerAd != null) {
                        listenerAd.onGGEvent(Constants.ONAD_SHOW_FAIL,advertType);
                    }
                    releaseLoader();

                }

                //激励视频广告关闭
                public void onCloseAd() {
                    LogUtils.i("onCloseAd 广告关闭回调==>"+advertType +Boolean.toString(isVideoClose)) ;
                    if(isVideoClose) return;
                    isVideoClose= true;
                    if(listenerAd != null) {
                        listenerAd.onGGEvent(Constants.ONAD_CLOSED,advertType);
                    }
                    releaseLoader();
                }
                //激励视频广告点击
                public void onClickAd() {
                    LogUtils.i("onVideoAdClicked 广告点击回调==>"+advertType +Boolean.toString(isVideoClick)) ;
                    if(isVideoClick) return;
                    isVideoClick = true;
                    // A click does not release the request; only an error or a close does.
                    if(listenerAd != null) {
                        listenerAd.onGGEvent(Constants.ONAD_CLICKED,advertType);
                    }
                }
                //激励视频广告完毕
                public void onCompletedAd() {
                    LogUtils.i("onCompletedAd 广告播放完毕回调==>"+advertType +Boolean.toString(isVideoComplete)) ;
                    if(isVideoComplete) return;
                    isVideoComplete = true;
                    if(listenerAd != null) {
                        listenerAd.onGGEvent(Constants.ONAD_SHOW_FINISH,advertType);
                    }
                }
                public void onRequestAd() {
                    LogUtils.i("请求广告！");
                }
                public void onShowAd() {
                    LogUtils.i("展示广告！");
                }
                // Stores the controller and marks the ad loaded only if this request is still
                // current. A stale request's controller is logged and discarded.
                public <T extends NGAdController> void onReadyAd(T controller) {
                    LogUtils.i("准备广告广告完成！====onReadyAd");
                    if(isVideoLoadFinish) return;
                    isVideoLoadFinish = true;
                    if(loader.equals(getAdCfg(advertType).ngaVideoProperties)) {
                        getAdCfg(advertType).mVideoController = (NGAVideoController) controller;
                        getAdCfg(advertType).setIsAdLoaded(true);
                    } else {
                        LogUtils.i( "onAdLoaded 不匹配");
                    }

                }
            });

            // The listener is attached before loadAd so that the request's callbacks can reach it.
            NGASDKFactory.getNGASDK().loadAd(getAdCfg(advertType).ngaVideoProperties);
        }
    }

    //加载插屏广告
    private static void loadInsertAdvert(Activity activity, String advertType) {
        LogUtils.i("loadInsertAdvert==激励广告预加载=====>" +advertType+"-"+getAdCfg(advertType).ngaInsertProperties);
        // As on the video path, the insert controller is cleared only when the pending request
        // has timed out.
        if(getAdCfg(advertType).ngaInsertProperties != null ) {
            long now = System.currentTimeMillis();
            if(now -  getAdCfg(advertType).beginLoadTime > TIMEOUT_LOAD) {
                getAdCfg(advertType).ngaInsertProperties = null;
                getAdCfg(advertType).mInsertController = null;
            }
        }
        if (getAdCfg(advertType).ngaInsertProperties == null) {
            getAdCfg(advertType).ngaInsertProperties = new NGAInsertProperties(activity, adAppId,getAdCfg(advertType).getADId(), null);
            getAdCfg(advertType).beginLoadTime = System.currentTimeMillis();
            // Follows the video listener's rules for the captured loader, the once-only flags and
            // releaseLoader. onRequestAd and onShowAd do nothing here.
            getAdCfg(advertType).ngaInsertProperties.setListener(new NGAInsertListener() {

                public NGAInsertProperties loader =  getAdCfg(advertType).ngaInsertProperties;

                private boolean callonAdLoaded= false;

                private boolean onVideoAdFailedCalled= false;
                private boolean onVideoAdClosedCalled = false;
                private boolean onVideoAdClickedCalled = false;

                private void releaseLoader() {
                    if(loader == null) {
                        return;
                    }
                    if(loader.equals(getAdCfg(advertType).ngaInsertProperties)) {
                        getAdCfg(advertType).ngaInsertProperties = null;
                        getAdCfg(advertType).setIsAdLoaded(false);
                    }
                    loader = null;
                }
                
               
                @Override
                public void onRequestAd() {
                }
                @Override
                public void onShowAd() {

                }
                @Override
                public <T extends NGAdController> void onReadyAd(T controller) {
                    if(callonAdLoaded) return;
                    callonAdLoaded = true;
                    // Same currency check as the video path: a controller from a replaced request
                    // is not stored.
                    if(loader.equals(getAdCfg(advertType).ngaInsertProperties)) {
                        getAdCfg(advertType).mInsertController = (NGAInsertController) controller ;
                        getAdCfg(advertType).setIsAdLoaded(true);
                    } else {
                        LogUtils.i("onAdLoaded 不匹配");
                    }
                }
                @Override
                public void onErrorAd(int i, String s) {
                     LogUtils.i("onVideoAdFailed 广告加载失败==>" + s + "  code : " + i + "  advertType : " + advertType+  "  ,onVideoAdFailedCalled : "+Boolean.toString(onVideoAdFailedCalled));
                    if(onVideoAdFailedCalled) return;
                    onVideoAdFailedCalled = true;
                    if(listenerAd != null) {
                        listenerAd.onGGEvent(Constants.ONAD_SHOW_FAIL,advertType);
                    }

                    releaseLoader();

                }
                @Override
                public void onCloseAd() {
                    LogUtils.i("onVideoAdClosed 广告关闭回调==>"+advertType +Boolean.toString(onVideoAdClosedCalled)) ;
                    if(onVideoAdClosedCalled) return;
                    onVideoAdClosedCalled = true;
                    if(listenerAd != null) {
                            listenerAd.onGGEvent(Constants.ONAD_CLOSED,advertType);
                    }
                    releaseLoader();
                }
                public void onClickAd() {
                    LogUtils.i("onVideoAdClicked 广告点击回调==>"+advertType +Boolean.toString(onVideoAdClickedCalled)) ;
                    if(onVideoAdClickedCalled) return;
                    onVideoAdClickedCalled = true;
                    if(listenerAd != null) {
                        listenerAd.onGGEvent(Constants.ONAD_CLICKED,advertType);
                    }
                }
            });
            NGASDKFactory.getNGASDK().loadAd(getAdCfg(advertType).ngaInsertProperties);

        }
    }

    /**
     * Reports ONAD_SHOW_FAIL unless the properties, the controller and the loaded flag are all set
     * for the key. The work is posted through the activity stored by init.
     */
    public static void showGGVideo(final Activity activity, final String advertType) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("showGGVideo==advertType : "+ advertType);
                if(getAdCfg(advertType).getAdType().equals("chaping")) {
                    // Any exception from the checks or from showAd is reported as ONAD_SHOW_FAIL
                    // instead of escaping the UI-thread runnable.
                    try {
                        if(getAdCfg(advertType).ngaInsertProperties == null || getAdCfg(advertType).mInsertController == null || !getAdCfg(advertType).isAdLoaded()) {
                            LogUtils.i("showGGVideo inspireAdWorker is null");
                            if(listenerAd != null) {
                                listenerAd.onGGEvent(Constants.ONAD_SHOW_FAIL,advertType);
                            }
                        } else {
                            // The flag is cleared before showAd, so a second show call for the
                            // same key fails instead of playing again. The properties and
                            // controller are then set to null, so the next loadGGVideo starts a
                            // fresh request. The still-attached listener's releaseLoader then no
                            // longer matches and leaves that new request alone.
                            getAdCfg(advertType).setIsAdLoaded(false);
                            getAdCfg(advertType).mInsertController.showAd();

                            getAdCfg(advertType).mInsertController = null;
                            getAdCfg(advertType).ngaInsertProperties = null;
                        }
                    } catch (Exception e) {
                        LogUtils.i("插屏广告展示失败====》" +e.getMessage());
                        if(listenerAd != null) {
                            listenerAd.onGGEvent(Constants.ONAD_SHOW_FAIL,advertType);
                        }
                    }
                } else {
                    // The video branch takes the same steps with the video properties and
                    // controller.
                    try {
                         LogUtils.i("config : "+  getAdCfg(advertType));
                        if(getAdCfg(advertType).ngaVideoProperties == null ||  getAdCfg(advertType).mVideoController == null || !getAdCfg(advertType).isAdLoaded()) {
                            LogUtils.i("showGGVideo iRewardVideoAdWorker is null");
                            if(listenerAd != null) {
                                listenerAd.onGGEvent(Constants.ONAD_SHOW_FAIL,advertType);
                            }
                        } else {
                            getAdCfg(advertType).setIsAdLoaded(false);
                            getAdCfg(advertType).mVideoController.showAd();
                            if(getAdCfg(advertType).ngaVideoProperties != null) {
                                getAdCfg(advertType).ngaVideoProperties = null;
                            }
                            if(getAdCfg(advertType).mVideoController != null) {
                                getAdCfg(advertType).mVideoController = null;
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.i("激励广告展示失败====》" +e.getMessage());
                        if(listenerAd != null) {
                            listenerAd.onGGEvent(Constants.ONAD_SHOW_FAIL,advertType);
                        }
                    }
                }
            }
        });

    }
}
