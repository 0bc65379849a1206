/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): the events of an interstitial.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);
}
