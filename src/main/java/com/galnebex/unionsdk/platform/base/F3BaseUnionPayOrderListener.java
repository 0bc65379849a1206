/*
 * Handles the reply to an order-creation request. It first cancels the progress dialog. On server
 * code 0 it passes f3_order, rate_id and a signature to onResponse, and a missing f3_order or
 * rate_id turns into onError(-1, parse message). A nonzero server code, or a transport error,
 * reaches onError with that code and message.
 */
package com.galnebex.unionsdk.platform.base;

import android.app.ProgressDialog;

import com.galnebex.unionsdk.platform.callbacks.F3UnionSdkHttpListener;
import com.galnebex.unionsdk.platform.net.NetUtil;
import com.galnebex.unionsdk.platform.netresponse.BaseResult;
import com.galnebex.unionsdk.platform.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class F3BaseUnionPayOrderListener implements NetUtil.IRequestListener {
    F3BaseUnionPayOrderListener(    F3BaseUnionPay outer  ,final ProgressDialog progress, final F3UnionSdkHttpListener sdkHttpListener){
        this.outer=outer;
        this.progress=progress;
        this.sdkHttpListener=sdkHttpListener;
    }

    final F3BaseUnionPay outer;
    final ProgressDialog progress;
    final F3UnionSdkHttpListener sdkHttpListener;

    public void onRequestSuccess(BaseResult result) {
        progress.cancel();
        if (result.getmCode() == 0) {
            try {
                JSONObject joResult = new JSONObject(result.getmContent());
                String f3_order = joResult.getString("f3_order");
                String rate_id = joResult.getString("rate_id");

                String special_json = joResult.has("special_json")?joResult.getString("special_json"):null;
                LogUtils.i("restle "+joResult.toString());
                // The signature is game_sign when present, otherwise special_json, and null when
                // the reply has neither.
                String game_sign=joResult.has("game_sign")?joResult.getString("game_sign"):special_json;

                sdkHttpListener.onResponse(0, f3_order, rate_id, game_sign);
            } catch (JSONException e) {
                e.printStackTrace();
                sdkHttpListener.onError(-1, e.getMessage());
            }
        } else {
            LogUtils.i("------------" + result.getmContent());
            sdkHttpListener.onError(result.getmCode(), result.getmContent());
        }
    }

    public void onRequestError(int reqId, int errorCode, String message) {
        progress.cancel();
        sdkHttpListener.onError(errorCode, message);
    }
}
