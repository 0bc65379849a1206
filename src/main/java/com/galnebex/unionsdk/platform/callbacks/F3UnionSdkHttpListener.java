package com.galnebex.unionsdk.platform.callbacks;

public abstract class F3UnionSdkHttpListener {
    /**
     * 数据成功收到时
     * @param ret_code 返回的RetCode
     * @param data 数据的字符串
     */
    public abstract void onResponse(int ret_code, String data) ;

    /**
     * Richer overloads fall back step by step, dropping jsonData and then msg, until they reach
     * the abstract two-argument onResponse.
     */
    public void onResponse(int ret_code, String data, String msg){
        this.onResponse(ret_code,data);
    }

    public void onResponse(int ret_code, String data, String msg, String jsonData){

        this.onResponse(ret_code,data,msg);
    }

    /**
     * 出错时
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    public abstract void onError(int errorCode, String errorMsg);
}
