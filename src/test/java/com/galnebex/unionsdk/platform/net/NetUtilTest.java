/*
 * Tests NetUtil's request methods against a fresh SdkServer on a free loopback port, started
 * before each test and stopped after it. Before any request is made, TestSupport.pointAt aims the
 * SDK's URL constants at that server. Each request gets its own Reply, which keeps whichever
 * callback arrives, success or error, and await waits for it. Replies to malformed or refused
 * traffic come from TestSupport.serve or from a stopped server. The last tests cover AES round
 * trips and TestPost's printed output.
 */
package com.galnebex.unionsdk.platform.net;

import static com.galnebex.unionsdk.TestSupport.params;
import static com.galnebex.unionsdk.TestSupport.pointAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galnebex.sdkserver.SdkServer;
import com.galnebex.unionsdk.TestSupport;
import com.galnebex.unionsdk.platform.netresponse.BaseResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
    /**
     * A new server per test, so order numbers and ids in SdkServer's counters begin again for each
     * test.
     */
    private SdkServer server;
    private final NetUtil net = NetUtil.getInstance();

    /** Records the one reply of a request. */
    static class Reply implements NetUtil.IRequestListener {
        BaseResult result;
        int reqId;
        int code;
        String msg;

        @Override
        public void onRequestSuccess(BaseResult result) {
            this.result = result;
        }

        @Override
        public void onRequestError(int reqId, int code, String msg) {
            this.reqId = reqId;
            this.code = code;
            this.msg = msg;
        }

        /**
         * Code 0 is the field's unset value, so only a nonzero error code ends the wait.
         */
        Reply await() {
            TestSupport.until(() -> result != null || code != 0);
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new SdkServer(0);
        pointAt(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sessionVerificationParsesTheUserAndSetsTheId() throws Exception {
        Reply reply = new Reply();
        // The returned id must match the one on the result, so callers can pair a reply with its
        // request.
        int id = net.sessionVerification(params("token", "t1"), reply);
        BaseResult result = reply.await().result;
        assertEquals(id, result.getRequestID());
        assertEquals(0, result.getmCode());
        JSONObject user = new JSONObject(result.getmContent());
        assertEquals("t1", user.getString("token"));
        // SdkServer puts guid inside a "data" string and not at the top level, so this check
        // passes only through NetUtil's handling of the login reply.
        assertTrue(user.has("uid") && user.has("guid"));
    }

    @Test
    public void orderCreationGivesOrderAndRefusalCarriesCodeAndMsg() throws Exception {
        Reply created = new Reply();
        net.requestGetOrderId(params("product_id", "p1", "money", "600"), created);
        // Order names come from the server's one shared counter ("F3" + n), and n also advances
        // for uids and gift ids, so only the prefix is checked.
        assertTrue(new JSONObject(created.await().result.getmContent()).getString("f3_order").startsWith("F3"));

        Reply refused = new Reply();
        // Money is left out, so createOrder refuses with code 1, and the content is the refusal's
        // msg rather than its JSON.
        net.requestGetOrderId(params("product_id", "p1"), refused);
        assertEquals(1, refused.await().result.getmCode());
        assertEquals("product_id and money are required", refused.result.getmContent());
    }

    @Test
    public void simpleRequestsGiveTheRawReply() throws Exception {
        Reply gift = new Reply();
        // All four requests go out before any await, so their replies may arrive in any order, and
        // each Reply keeps its own.
        net.requestSimpleDataFromServer(params("number", "c1", "req_id", "r1"), Constants.F3GAME_SOFT_URL, gift);
        Reply query = new Reply();
        // No order named "none" exists, so queryOrder refuses with "order not found".
        net.sendOrderInfo(null, Constants.F3GAME_QUERY_SUCC_URL, params("f3order", "none"), query);
        Reply sign = new Reply();
        net.requestPaymenSignVerify(params(), sign);
        Reply paid = new Reply();
        net.requestPaymenSuccessOrderVerify(params(), paid);

        assertEquals("r1", new JSONObject(gift.await().result.getmContent()).getString("req_id"));
        assertEquals("order not found", new JSONObject(query.await().result.getmContent()).getString("msg"));
        assertEquals("payment data not verified", new JSONObject(sign.await().result.getmContent()).getString("msg"));
        assertEquals("order not paid", new JSONObject(paid.await().result.getmContent()).getString("msg"));
        // Both huawei paths answer with code 3 in the JSON body, yet getmCode is 0: these simple
        // requests pass the raw body through as a success.
        assertEquals(0, paid.result.getmCode());
    }

    @Test
    public void adInfoReplyReachesTheListenerWithItsId() throws Exception {
        Reply reply = new Reply();
        int id = net.requestAdInfo(params(), reply);
        BaseResult result = reply.await().result;
        assertEquals(id, result.getRequestID());
        assertEquals(0, new JSONObject(result.getmContent()).getInt("code"));
    }

    @Test
    public void httpErrorStatusGivesDataError() throws Exception {
        // A server that answers status 500 must give an error callback with the request's id and
        // no result at all.
        pointAt(TestSupport.serve(500, "down"));
        Reply reply = new Reply();
        int id = net.requestAdInfo(params(), reply);
        assertEquals(DcError.DC_NET_DATA_ERROR, reply.await().code);
        assertEquals(id, reply.reqId);
        assertNull(reply.result);
    }

    @Test
    public void replyThatIsNotJsonGivesCodeMinusOne() throws Exception {
        // A status-200 body that is not JSON still reaches onRequestSuccess, with code -1 rather
        // than an error callback.
        pointAt(TestSupport.serve(200, "not json"));
        Reply reply = new Reply();
        net.sessionVerification(params("token", "t1"), reply);
        assertEquals(-1, reply.await().result.getmCode());
    }

    @Test
    public void nothingListeningGivesGeneralError() {
        // With nothing listening, the connection fails before any HTTP status, which gives the
        // general error code, not the data error.
        server.stop();
        Reply reply = new Reply();
        net.requestGetOrderId(params(), reply);
        assertEquals(DcError.DC_NET_GENER_ERROR, reply.await().code);
    }

    @Test
    public void refreshHostPointsEveryUrlAtTheNewHost() {
        // Port 1 is only a host to compare prefixes against, and no request is sent to it.
        pointAt("http://127.0.0.1:1/");
        for (String url : new String[]{Constants.TOKENVERIFICATION_SERVER, Constants.SLIENTPROMOTION_SERVER,
                Constants.F3GAME_SOFT_URL, Constants.F3GAME_QUERY_SUCC_URL, Constants.F3GAME_GET_SDK_UID,
                Constants.F3GAME_QUERY_GET_ALLORDER, Constants.PAYMEN_DATA_VERIFY, Constants.PAYMEN_ORDER_VERIFY,
                Constants.AD_INFO_SERVER, Constants.F3GAME_CAOHUA_URL, Constants.F3GAME_WUFAN_URL,
                Constants.F3GAME_mumu_URL, Constants.F3GAME_HULUXIA_URL}) {
            assertTrue(url, url.startsWith("http://127.0.0.1:1/"));
        }
        // The host changes but each path is kept, for example "order/hdquery".
        assertTrue(Constants.F3GAME_QUERY_SUCC_URL.endsWith("order/hdquery"));
    }

    @Test
    public void aesDecryptsWhatItEncryptsAndGivesEmptyForBrokenInput() {
        AES aes = AES.getInstance();
        String secret = aes.aesEncrypt("sdk_uid 42");
        assertEquals("sdk_uid 42", aes.aesDecrypt(secret));
        // Dropping the first two characters of the ciphertext must give an empty string, not an
        // exception.
        assertEquals("", aes.aesDecrypt(secret.substring(2)));
    }

    @Test
    public void testPostPrintsTheReply() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured as UTF-8 and decoded the same way below. The finally block restores
        // System.out even if main throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            TestPost.main(new String[]{Constants.TOKENVERIFICATION_SERVER});
        } finally {
            System.setOut(out);
        }
        // This is exactly loginVerify's refusal for an empty token, so TestPost's request reaches
        // /login/verify and its body carries no token.
        assertEquals("{\"code\":1,\"msg\":\"token missing\"}", printed.toString("UTF-8").trim());
    }
}
