/*
 * Stand-in for the NGA ad SDK (an ad service, not rebuilt here): no real ads. init succeeds when
 * the params hold an appId; a load answers later on the main thread with a ready controller.
 */
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

public class NGASDK {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
        if (params.get("appId") != null) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId missing"));
        }
    }

    public void loadAd(NGAVideoProperties properties) {
        final NGAVideoListener listener = properties.getListener();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestAd();
                listener.onReadyAd(new NGAVideoController(listener));
            }
        });
    }

    public void loadAd(NGAInsertProperties properties) {
        final NGAInsertListener listener = properties.getListener();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestAd();
                listener.onReadyAd(new NGAInsertController(listener));
            }
        });
    }
}
