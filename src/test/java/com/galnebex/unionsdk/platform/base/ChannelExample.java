/*
 * Each step's reply arrives on the main looper after a background request, so each step starts
 * only after the previous step's line has printed. The steps are the login check, order creation,
 * gift code and recharge list. The gift code and recharge list have no per-call listener, so their
 * results show up as "game receives" lines from the listener set after init.
 */
package com.galnebex.unionsdk.platform.base;

import static com.galnebex.unionsdk.TestSupport.params;

import android.app.Activity;
import android.provider.Settings;

import com.galnebex.sdkserver.SdkServer;
import com.galnebex.unionsdk.TestSupport;
import com.galnebex.unionsdk.platform.callbacks.F3UnionSdkHttpListener;
import com.galnebex.unionsdk.platform.net.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Not a test: does a channel plug-in's part against the SDK server stand-in on loopback, with
 * Robolectric as the Android host, and prints each callback. Run it with
 * `mvn -q test -Dtest=ChannelExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    /**
     * Counts every printed callback line. awaitPrinted compares this count with the number of
     * steps done so far.
     */
    private final AtomicInteger printed = new AtomicInteger();

    /** The channel plug-in. */
    static class DemoChannel extends F3BaseUnionPay {
        @Override
        public String getSdkChannel() {
            return "demo";
        }
    }

    /**
     * Puts the step name before each line. The four-argument onResponse labels the three order
     * fields by what the order reply carries.
     */
    private F3UnionSdkHttpListener printer(final String job) {
        return new F3UnionSdkHttpListener() {
            @Override
            public void onResponse(int code, String data) {
                print(job + " onResponse " + code + " " + data);
            }

            @Override
            public void onResponse(int code, String data, String msg, String jsonData) {
                print(job + " onResponse " + code + " f3_order=" + data + " rate_id=" + msg + " game_sign=" + jsonData);
            }

            @Override
            public void onError(int code, String msg) {
                print(job + " onError " + code + " " + msg);
            }
        };
    }

    private void print(String line) {
        System.out.println(line);
        printed.incrementAndGet();
    }

    /**
     * Runs the main looper until count lines have printed. TestSupport.until fails after about
     * 1000 rounds of 10 ms.
     */
    private void awaitPrinted(int count) {
        TestSupport.until(() -> printed.get() >= count);
    }

    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port. pointAt has to run before init so that the
        // channel's requests go to this server.
        SdkServer server = new SdkServer(0);
        TestSupport.pointAt(server.getBaseUrl());
        System.out.println("SDK server stand-in at " + Constants.SERVER_HOST);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same value as the deviceid the order below carries.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "demo-device");
        DemoChannel channel = new DemoChannel();
        channel.init(activity, null, params("appId", "demo-app"));
        // Set after init, and it receives results that no per-call listener handles.
        channel.setListener((code, msg) -> print("game receives " + code + " " + msg));

        channel.sessionVerification(params("token", "demo-token"), printer("login check"));
        awaitPrinted(1);
        channel.syncOrderNoNetWork(params("product_id", "gem60", "money", "600", "deviceid", "demo-device"),
                printer("order"));
        awaitPrinted(2);
        // Its result reaches the game listener, not a printer, but it still adds one to the count.
        channel.getGiftForHungryDragon(params("number", "WELCOME"));
        awaitPrinted(3);
        channel.getRechargeList(new HashMap<>());
        awaitPrinted(4);
        // Stops the server only after the fourth line has printed, so no request is still in
        // flight.
        server.stop();
    }
}
