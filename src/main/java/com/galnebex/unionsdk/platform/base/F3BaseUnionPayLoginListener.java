package com.galnebex.unionsdk.platform.base;

import com.galnebex.unionsdk.platform.callbacks.F3UnionSdkHttpListener;
import com.galnebex.unionsdk.platform.net.NetUtil;
import com.galnebex.unionsdk.platform.netresponse.BaseResult;
import com.galnebex.unionsdk.platform.utils.LogUtils;

/**
 * Listener for login verification. With a null listener or null result nothing is reported. A
 * server code other than 0 reaches onError with that code and message; success reaches onResponse
 * with 0 and the user's uid, token and guid as JSON.
 */
class F3BaseUnionPayLoginListener implements NetUtil.IRequestListener {
    F3BaseUnionPayLoginListener(F3BaseUnionPay outer, final F3UnionSdkHttpListener sdkHttpListener){
        this.outer=outer;
        this.sdkHttpListener=sdkHttpListener;
    }
    final F3BaseUnionPay outer;
    final F3UnionSdkHttpListener sdkHttpListener;

    public void onRequestSuccess(BaseResult result) {
        if (sdkHttpListener != null && result != null) {
            if (result.getmCode() != 0) {
                sdkHttpListener.onError(result.getmCode(), result.getmContent());
                return;
            }

            String content = result.getmContent();
            LogUtils.i("content : " + content);

            LogUtils.i("f3game", "服务端返回数据(登录验证成功)：" + result);
            sdkHttpListener.onResponse(0, content);
        }
    }

    public void onRequestError(int reqId, int errorCode, String message) {

        if (sdkHttpListener != null) {
            sdkHttpListener.onError(errorCode, message);
        }
    }
}
