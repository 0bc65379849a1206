/*
 * Sends JSON POST requests for the SDK and hands back parsed results. sendRequest gives each call
 * an id at once, then does the HTTP exchange on a pooled thread. The body is parsed by request
 * tag, and the result or an error code is posted to the listener on the main looper. post does the
 * HTTP work, and a non-200 status is raised as HttpStatusException. The catch blocks in
 * sendRequest map each kind of failure to one DcError code, so a listener gets exactly one
 * callback per request.
 */
package com.galnebex.unionsdk.platform.net;

import android.os.Handler;
import android.os.Looper;

import com.galnebex.unionsdk.platform.json.JsonHelper;
import com.galnebex.unionsdk.platform.netresponse.BaseResult;
import com.galnebex.unionsdk.platform.utils.LogUtils;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The HTTP connector: each request is POSTed on a background thread, and its parsed reply or its
 * error reaches the listener on the main thread under the id that sendRequest returned.
 */
public class NetManager implements IHttpInterface {
    /**
     * Used as both the connect and the read timeout, so a stall longer than 15 seconds ends in
     * SocketTimeoutException and reaches the listener as DC_NET_TIME_OUT.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * The only instance, since the constructor is private. getHttpConnect always returns this
     * object.
     */
    private static final NetManager mConnect = new NetManager();

    /**
     * The first id is 1, because incrementAndGet starts from 0. It is atomic, so calls made at the
     * same time from several threads still get distinct ids.
     */
    private final AtomicInteger mNextId = new AtomicInteger();
    /**
     * A cached pool runs each request on an idle or new thread, so a slow request does not hold up
     * the others. Replies can arrive in any order, which is why each callback carries its id.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every onNetResponse and onNetResponseErr call runs on the main
     * thread, whatever thread did the work.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private NetManager() {
    }

    public static IHttpInterface getHttpConnect() {
        return mConnect;
    }

    /**
     * Returns before the request has run. The caller must keep the returned id to match it against
     * the id passed to the listener later.
     */
    @Override
    public int sendRequest(final String url, final int requestTag, final String szPostString, boolean bBMD5Check,
                           final INetListener listener) {
        final int id = mNextId.incrementAndGet();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = post(url, szPostString);
                    // requestTag selects the parser. A null result is reported as a JSON parser
                    // error, the same as a parse exception.
                    BaseResult result = JsonHelper.parserWithTag(requestTag, body);
                    if (result == null) {
                        deliverError(listener, id, DcError.DC_JSON_PARSER_ERROR, "no result for tag " + requestTag);
                    } else {
                        deliver(listener, id, result);
                    }
                } catch (HttpStatusException e) {
                    deliverError(listener, id, DcError.DC_NET_DATA_ERROR, e.getMessage());
                } catch (SocketTimeoutException e) {
                    deliverError(listener, id, DcError.DC_NET_TIME_OUT, e.getMessage());
                } catch (JSONException e) {
                    deliverError(listener, id, DcError.DC_JSON_PARSER_ERROR, e.getMessage());
                } catch (Exception e) {
                    // String.valueOf(e) gives the exception's class name plus its message, so the
                    // text is not empty even when getMessage() is null.
                    deliverError(listener, id, DcError.DC_NET_GENER_ERROR, String.valueOf(e));
                }
            }
        });
        return id;
    }

    private void deliver(final INetListener listener, final int id, final BaseResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNetResponse(result, id);
            }
        });
    }

    /**
     * Logs on the worker thread before posting, so the failure is logged even if the main thread
     * is busy.
     */
    private void deliverError(final INetListener listener, final int id, final int code, final String message) {
        LogUtils.i("request " + id + " failed: " + code + " " + message);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNetResponseErr(code, id, message);
            }
        });
    }

    /**
     * Writes content as UTF-8 and returns the reply body decoded as UTF-8. Any status other than
     * 200, including other 2xx codes, throws HttpStatusException.
     */
    private static String post(String url, String content) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(content.getBytes(StandardCharsets.UTF_8));
            // The request body has to be fully written and closed before getResponseCode, which is
            // what sends the request and waits for the reply.
            out.close();
            int status = conn.getResponseCode();
            // The status is checked before getInputStream, because HttpURLConnection throws an
            // IOException from getInputStream for error statuses. A 404 would otherwise fall
            // through to the general error code.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException("HTTP " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Bytes are collected first and decoded only once at the end, so a multibyte UTF-8
            // character split across two 4096-byte chunks still decodes correctly.
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // Runs on success and on every exception thrown above, so the connection is released
            // either way.
            conn.disconnect();
        }
    }

    /**
     * A separate type, so the catch in sendRequest can tell a bad HTTP status apart from an I/O
     * failure and report it as DC_NET_DATA_ERROR.
     */
    private static class HttpStatusException extends Exception {
        HttpStatusException(String message) {
            super(message);
        }
    }
}
