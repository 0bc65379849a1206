/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): one interstitial request; the
 * container is where a real SDK would draw it.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties {
    private NGAInsertListener listener;

    public NGAInsertProperties(Activity activity, String appId, String adId, ViewGroup container) {
    }

    public void setListener(NGAInsertListener listener) {
        this.listener = listener;
    }

    public NGAInsertListener getListener() {
        return listener;
    }
}
