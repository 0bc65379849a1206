/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): a ready interstitial; showing it
 * closes it at once, later on the main thread.
 */
package cn.sirius.nga.properties;

import android.os.Handler;
import android.os.Looper;

public class NGAInsertController implements NGAdController {
    private final NGAInsertListener listener;

    public NGAInsertController(NGAInsertListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onShowAd();
                listener.onCloseAd();
            }
        });
    }
}
