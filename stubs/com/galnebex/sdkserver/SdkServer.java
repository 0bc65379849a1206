/*
 * Stand-in for the SDK's server at Constants.SERVER_HOST (a game's server, not rebuilt here): a
 * small HTTP server on loopback that answers the POSTs of NetUtil with JSON computed from what it
 * was sent. It is a billing stand-in: every order stays unpaid until a test's own markPaid call.
 * Run by hand: SdkServer [port], default 9001.
 */
package com.galnebex.sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SdkServer implements HttpHandler {
    private final HttpServer server;
    private int nextId;
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, String> sdkUids = new HashMap<>();
    private final Map<String, String> uids = new HashMap<>();
    private final Map<String, String> guids = new HashMap<>();
    private final Set<String> usedGiftCodes = new HashSet<>();

    /**
     * Starts on the loopback address; port 0 takes a free one.
     */
    public SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SdkServer sdkServer = new SdkServer(args.length > 0 ? Integer.parseInt(args[0]) : 9001);
        System.out.println("SDK server stand-in at " + sdkServer.getBaseUrl());
    }

    /**
     * The value for Constants.SERVER_HOST, ending in "/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * For tests only: the order now counts as paid.
     */
    public synchronized void markPaid(String f3Order) throws JSONException {
        orders.get(f3Order).put("paid", true);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            JSONObject answer = answer(exchange.getRequestURI().getPath(), request);
            if (answer == null) {
                status = 404;
                reply = "no such path";
            } else {
                reply = answer.toString();
            }
        } catch (JSONException e) {
            status = 400;
            reply = "bad request: " + e.getMessage();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        switch (path) {
            case "/":
                return ok();
            case "/login/verify":
                return loginVerify(request);
            case "/order/create":
                return createOrder(request);
            case "/order/hdquery":
                return queryOrder(request);
            case "/gift/verify":
                return verifyGift(request);
            case "/user/getSdkUid":
                return getSdkUid(request);
            case "/order/getUserAllOrder":
                return getUserAllOrder(request);
            case "/advanceOrder/huawei":
                return refuse(3, "payment data not verified");
            case "/checkOrder/huawei":
                return refuse(3, "order not paid");
            default:
                return null;
        }
    }

    private JSONObject loginVerify(JSONObject request) throws JSONException {
        String token = request.optString("token");
        if (token.isEmpty()) {
            return refuse(1, "token missing");
        }
        String uid = idFor(uids, token, "u");
        if (!guids.containsKey(uid)) {
            guids.put(uid, UUID.randomUUID().toString());
        }
        return ok().put("uid", uid).put("token", token)
                .put("data", new JSONObject().put("guid", guids.get(uid)).toString());
    }

    private JSONObject createOrder(JSONObject request) throws JSONException {
        String productId = request.optString("product_id");
        String money = request.optString("money");
        if (productId.isEmpty() || money.isEmpty()) {
            return refuse(1, "product_id and money are required");
        }
        int number = ++nextId;
        String f3Order = "F3" + number;
        JSONObject order = new JSONObject().put("f3_order", f3Order).put("product_id", productId)
                .put("money", money).put("paid", false);
        String deviceId = request.optString("deviceid");
        if (!deviceId.isEmpty()) {
            order.put("sdk_uid", idFor(sdkUids, deviceId, "sdk"));
        }
        orders.put(f3Order, order);
        return ok().put("f3_order", f3Order).put("rate_id", String.valueOf(number));
    }

    private JSONObject queryOrder(JSONObject request) throws JSONException {
        JSONObject order = orders.get(request.optString("f3order"));
        if (order == null) {
            return refuse(1, "order not found");
        }
        int notified = order.getBoolean("paid") ? 1 : 0;
        return ok().put("data", new JSONObject().put("channelNotifyStatus", notified));
    }

    private JSONObject verifyGift(JSONObject request) throws JSONException {
        String number = request.optString("number");
        JSONObject answer;
        if (number.isEmpty() || !usedGiftCodes.add(number)) {
            answer = new JSONObject().put("code", "1").put("msg", "gift code empty or already used");
        } else {
            answer = new JSONObject().put("code", "0").put("msg", "ok").put("gift_id", "gift" + (++nextId));
        }
        return answer.put("req_id", request.optString("req_id"));
    }

    private JSONObject getSdkUid(JSONObject request) throws JSONException {
        String deviceId = request.optString("deviceid");
        if (deviceId.isEmpty()) {
            return refuse(1, "deviceid missing");
        }
        return ok().put("sdk_uid", idFor(sdkUids, deviceId, "sdk"));
    }

    private JSONObject getUserAllOrder(JSONObject request) throws JSONException {
        String sdkUid = request.optString("sdk_uid");
        JSONArray paid = new JSONArray();
        for (JSONObject order : orders.values()) {
            if (order.getBoolean("paid") && sdkUid.equals(order.optString("sdk_uid"))) {
                paid.put(new JSONObject().put("f3_order", order.getString("f3_order"))
                        .put("product_id", order.getString("product_id")).put("money", order.getString("money")));
            }
        }
        if (paid.length() == 0) {
            return refuse(2, "no paid orders");
        }
        return ok().put("data", paid);
    }

    private String idFor(Map<String, String> ids, String key, String prefix) {
        if (!ids.containsKey(key)) {
            ids.put(key, prefix + (++nextId));
        }
        return ids.get(key);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok");
    }

    private static JSONObject refuse(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
