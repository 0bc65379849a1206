/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): the events of a video ad.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCompletedAd();

    void onCloseAd();

    void onErrorAd(int code, String message);
}
