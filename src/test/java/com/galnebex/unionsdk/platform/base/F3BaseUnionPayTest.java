/*
 * Each test gets a fresh SdkServer on a free port, an activity, and a channel that has already run
 * init and then setListener. Replies come back on the main looper from background requests.
 * Http.await and nextCall drive the paused looper until the expected answer is there. Game-level
 * callbacks collect in calls as "code:msg" and are read in order through nextCall. Saved order
 * records are checked directly in the channel's billingPreferences.
 */
package com.galnebex.unionsdk.platform.base;

import static com.galnebex.unionsdk.TestSupport.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.galnebex.sdkserver.SdkServer;
import com.galnebex.unionsdk.TestSupport;
import com.galnebex.unionsdk.platform.callbacks.F3UnionSdkHttpListener;
import com.galnebex.unionsdk.platform.net.AES;
import com.galnebex.unionsdk.platform.net.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class F3BaseUnionPayTest {
    private SdkServer server;
    private Activity activity;
    private Channel channel;
    private final List<String> calls = new ArrayList<>();

    /** A channel plug-in: records what the base hands it, and offers methods to call by name. */
    public static class Channel extends F3BaseUnionPay {
        /**
         * Hold the maps the base passes to submitUserInfo and startPay, so tests can see what
         * extendInfoSubmit and pay forwarded.
         */
        Map<String, String> submitted;
        Map<String, String> started;

        @Override
        public void submitUserInfo(Map<String, String> data) {
            submitted = data;
        }

        @Override
        public void startPay(Map<String, String> data) {
            started = data;
        }

        /**
         * Public methods the reflective call helpers find by name. Their return types decide which
         * callXFunction can use them, and fail throws to exercise the fallback.
         */
        public boolean isVip() {
            return true;
        }

        public String greet(Map params) {
            return "hi " + params.get("name");
        }

        public int level() {
            return 7;
        }

        public float ratio(Map params) {
            return 0.5f;
        }

        public String fail() {
            throw new IllegalStateException("broken");
        }
    }

    /** Records an http listener's one answer. */
    static class Http extends F3UnionSdkHttpListener {
        /**
         * Stays null until the first callback. It then holds "code:data", "code:data:msg:jsonData"
         * or "error code:msg", and await waits for it to become non-null.
         */
        String got;

        @Override
        public void onResponse(int code, String data) {
            got = code + ":" + data;
        }

        @Override
        public void onResponse(int code, String data, String msg, String jsonData) {
            got = code + ":" + data + ":" + msg + ":" + jsonData;
        }

        @Override
        public void onError(int code, String msg) {
            got = "error " + code + ":" + msg;
        }

        String await() {
            TestSupport.until(() -> got != null);
            return got;
        }
    }

    /** What a channel does at start: init, then setListener. */
    private Channel start() {
        // Every new Channel's init goes through the saved records again, which is how tests
        // simulate later app starts.
        Channel started = new Channel();
        started.init(activity, null, params("appId", "app1"));
        started.setListener((code, msg) -> calls.add(code + ":" + msg));
        return started;
    }

    /**
     * Index of the first entry in calls that nextCall has not returned yet.
     */
    private int read;

    /** The game's next callback, waiting for it where it comes from the network. */
    private String nextCall() {
        TestSupport.until(() -> calls.size() > read);
        return calls.get(read++);
    }

    private String createOrder(String... extra) throws Exception {
        Http http = new Http();
        Map<String, String> order = params(extra);
        // Added after the extra pairs, so product_id and money always win. The order number is the
        // second field of a reply such as "0:F3123:45:null".
        order.putAll(params("product_id", "p1", "money", "600"));
        channel.syncOrderNoNetWork(order, http);
        return http.await().split(":")[1];
    }

    private SharedPreferences records() {
        // Later channels made by start() write to the same preferences, so changes made by their
        // init show up here.
        return channel.billingPreferences;
    }

    @Before
    public void setUp() throws Exception {
        server = new SdkServer(0);
        // Must come before start(), because init already sends requests.
        TestSupport.pointAt(server.getBaseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginCheckGivesUserOrError() throws Exception {
        Http ok = new Http();
        channel.sessionVerification(params("token", "t1"), ok);
        // substring(2) drops the one-digit code and its colon, leaving the user JSON.
        JSONObject user = new JSONObject(ok.await().substring(2));
        assertEquals("t1", user.getString("token"));
        assertTrue(user.has("uid") && user.has("guid"));

        Http refused = new Http();
        // With no token, the server refuses with code 1, and its message reaches onError.
        channel.sessionVerification(params(), refused);
        assertEquals("error 1:token missing", refused.await());
    }

    @Test
    public void orderCreationGivesOrderAndRateOrError() {
        Http ok = new Http();
        channel.syncOrderNoNetWork(params("product_id", "p1", "money", "600"), ok);
        // The order reply fills data with an "F3" number and msg with a numeric rate id. jsonData
        // arrives as null and prints as "null".
        assertTrue(ok.await(), ok.got.matches("0:F3\\d+:\\d+:null"));

        Http refused = new Http();
        channel.syncOrderNoNetWork(params("money", "600"), refused);
        assertEquals("error 1:product_id and money are required", refused.await());
    }

    @Test
    public void paidOrderIsRecoveredAtInitAndRemovedBeforeTheGameIsTold() throws Exception {
        String f3Order = createOrder();
        channel.saveBillingInfo("cp1", f3Order, "p1", "600", "ext1");
        // Marked paid after the record is saved, so the next init's recovery finds a paid order.
        server.markPaid(f3Order);

        final List<Boolean> keptWhenTold = new ArrayList<>();
        Channel next = new Channel();
        next.init(activity, null, params("appId", "app1"));
        // Records whether the saved order still exists at the moment the game is told. The test
        // expects false, meaning the record is removed before the callback runs.
        next.setListener((code, msg) -> {
            keptWhenTold.add(records().contains(f3Order));
            calls.add(code + ":" + msg);
        });
        // substring(3) drops "32:" and leaves the recovered order's JSON.
        JSONObject told = new JSONObject(nextCall().substring(3));
        assertEquals("cp1 " + f3Order + " ext1 p1 600", told.getString("cpOrder") + " " + told.getString("f3Order") + " "
                + told.getString("extendInfo") + " " + told.getString("productId") + " " + told.getString("money"));
        assertTrue(calls.get(0).startsWith("32:"));
        assertEquals(false, keptWhenTold.get(0));
        assertFalse(records().contains("ci_" + f3Order));
    }

    @Test
    public void unpaidOrderIsCountedEachPassAndDroppedOnTheThird() throws Exception {
        // The order is never paid. The first two inits set the "ci_" counter to 1 and then 2, and
        // the third drops both the record and the counter.
        String f3Order = createOrder();
        channel.saveBillingInfo("cp1", f3Order, "p1", "600", "ext1");
        start();
        assertEquals(1, records().getInt("ci_" + f3Order, -1));
        start();
        assertEquals(2, records().getInt("ci_" + f3Order, -1));
        start();
        assertFalse(records().contains(f3Order) || records().contains("ci_" + f3Order));
    }

    @Test
    public void recoverySkipsCountersAndSdkKeysAndDropsBrokenRecords() {
        // "sdk_uid" must survive untouched with no counter of its own. "ci_F3bad" is a counter, so
        // it gets no "ci_ci_F3bad". "F3bad" is not valid JSON, so it is removed along with its
        // counter.
        records().edit().putString("sdk_uid", "secret").putString("F3bad", "not json").putInt("ci_F3bad", 0).apply();
        start();
        assertEquals("secret", records().getString("sdk_uid", null));
        assertFalse(records().contains("ci_sdk_uid") || records().contains("ci_ci_F3bad"));
        assertFalse(records().contains("F3bad") || records().contains("ci_F3bad"));
    }

    @Test
    public void clearBillingInfoRemovesOneRecordButNotEmptyOrNull() {
        // Clearing "F3a" removes its record and its counter. The record stored under the key
        // "null" remains even after clearBillingInfo("null"), and "" changes nothing.
        channel.saveBillingInfo("cp1", "F3a", "p1", "600", "");
        channel.saveBillingInfo("cp2", "null", "p1", "600", "");
        channel.clearBillingInfo("F3a");
        channel.clearBillingInfo("null");
        channel.clearBillingInfo("");
        assertFalse(records().contains("F3a") || records().contains("ci_F3a"));
        assertTrue(records().contains("null"));
    }

    @Test
    public void giftCodeGivesGiftIdOrEightOnEveryFailure() throws Exception {
        // The first use of a code returns 112 with a gift id, and a second use of the same code
        // returns 112:8. Every failure below also reports 8.
        channel.getGiftForHungryDragon(params("number", "c1"));
        assertTrue(nextCall().matches("112:gift\\d+"));
        channel.getGiftForHungryDragon(params("number", "c1"));
        assertEquals("112:8", nextCall());

        // A reply with code "0" whose req_id does not match the request is still treated as a
        // failure.
        Constants.F3GAME_SOFT_URL = TestSupport.serve(200, "{\"code\":\"0\",\"msg\":\"ok\",\"req_id\":\"other\",\"gift_id\":\"g1\"}");
        channel.getGiftForHungryDragon(params("number", "c2"));
        assertEquals("112:8", nextCall());
        // A path the server does not serve fails the HTTP call, which also ends as 8.
        Constants.F3GAME_SOFT_URL = server.getBaseUrl() + "missing";
        channel.getGiftForHungryDragon(params("number", "c3"));
        assertEquals("112:8", nextCall());

        // With no active network, the result is still 8.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        channel.getGiftForHungryDragon(params("number", "c4"));
        assertEquals("112:8", nextCall());
    }

    @Test
    public void rechargeListKeepsTheSdkUidAndListsPaidOrders() throws Exception {
        // Links the order below to this device, so the recharge list can find it once it is paid.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        channel.getRechargeList(new HashMap<>());
        // The first query finds no paid order and gives 201. It also stores the sdk uid
        // AES-encrypted under "sdk_uid", and the stored value decrypts to something starting with
        // "sdk".
        assertEquals("201:未查询到已支付订单！", nextCall());
        assertTrue(AES.getInstance().aesDecrypt(records().getString("sdk_uid", "")).startsWith("sdk"));

        String f3Order = createOrder("deviceid", "device1");
        server.markPaid(f3Order);
        channel.getRechargeList(new HashMap<>());
        // substring(4) drops the three-digit code and its colon, leaving a JSON array of paid
        // orders.
        JSONArray orders = new JSONArray(nextCall().substring(4));
        assertEquals(f3Order, orders.getJSONObject(0).getString("f3_order"));

        // Once the server is down, the query fails with 202.
        server.stop();
        channel.getRechargeList(new HashMap<>());
        assertEquals("202:查询累计充值失败！", nextCall());
    }

    @Test
    public void paymentChecksReportToTheirListener() throws Exception {
        Http sign = new Http();
        // Both checks are sent before either is awaited, so they run at the same time. Each reply
        // still reaches only its own Http.
        channel.syncVeifySignatureNetWork(params(), sign);
        Http paid = new Http();
        channel.syncPaySuccessOrderVeifyNetWork(params(), paid);
        assertEquals("payment data not verified", new JSONObject(sign.await().substring(2)).getString("msg"));
        assertEquals("order not paid", new JSONObject(paid.await().substring(2)).getString("msg"));
    }

    @Test
    public void exitDialogEndsGameOrOnlyCloses() {
        channel.exitSDK();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button ends the game with 91:exit!. The negative button only closes the
        // dialog, and calls keeps its single entry.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("91:exit!", nextCall());

        channel.exitSDK();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls.size());
    }

    @Test
    public void extendInfoSubmitFixesRoleTimeAndPayStartsThenShowsParameters() {
        // The value "123" is replaced with a 10-character value. "1700000000" is already 10 digits
        // and is passed through as is. Both calls show the parameters in a dialog as "key:value".
        channel.extendInfoSubmit(params("roleCTimeroleCTime", "123"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("roleCTimeroleCTime:123"));
        assertEquals(10, channel.submitted.get("roleCTimeroleCTime").length());
        assertFalse("123".equals(channel.submitted.get("roleCTimeroleCTime")));
        channel.extendInfoSubmit(params("roleCTimeroleCTime", "1700000000"));
        assertEquals("1700000000", channel.submitted.get("roleCTimeroleCTime"));

        // pay passes the map on to startPay and then shows the parameters as "key:value".
        channel.pay(params("product_id", "p9"));
        assertEquals("p9", channel.started.get("product_id"));
        assertEquals("product_id:p9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void reflectiveCallsReachPublicMethodsAndFallBackToDefaults() {
        assertTrue(channel.isSupportFunction("isVip") && channel.isSupportFunction("greet"));
        assertFalse(channel.isSupportFunction("missing"));
        assertTrue(channel.callBooleanFunction("isVip"));
        assertEquals("hi ann", channel.callStringFunction("greet", params("name", "ann")));
        assertEquals(7, channel.callIntFunction("level"));
        assertEquals(0.5f, channel.callFloatFunction("ratio", params()), 0f);

        // The fallbacks are false for a missing method, null when the method throws, and -1 or -1f
        // when the method's return type does not match. isVip returns boolean and level returns
        // int, so neither fits.
        assertFalse(channel.callBooleanFunction("missing", params()));
        assertNull(channel.callStringFunction("fail"));
        assertEquals(-1, channel.callIntFunction("isVip"));
        assertEquals(-1f, channel.callFloatFunction("level"), 0f);

        channel.setListener((code, msg) -> calls.add(code + ":" + msg));
        channel.callFunction("exitSDK");
        // Lets any work posted by callFunction run before the test looks for the exit dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("91:exit!", nextCall());
    }

    @Test
    public void callbacksReachTheListenerWithToastAndNothingWithoutListener() {
        // onCallBack passes code and message to the listener and shows the message as a toast.
        // With a null listener, nothing is recorded and no second toast appears.
        channel.onCallBack(1, "ready");
        assertEquals("1:ready", calls.get(0));
        assertEquals("ready", ShadowToast.getTextOfLatestToast());

        channel.setListener(null);
        channel.onCallBack(2, "unheard");
        assertEquals(1, calls.size());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
