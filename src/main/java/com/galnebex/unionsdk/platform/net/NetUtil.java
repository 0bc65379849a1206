/*
 * Sends the SDK's requests to the server and routes each asynchronous reply back to the caller
 * that started it. Every request method builds a JSON body from a parameter map and hands it to
 * the HTTP implementation from NetManager, with this object as the listener. It then stores the
 * caller's IRequestListener under the request id that comes back. The response callbacks look up
 * that id, notify the listener and drop the mapping, so pending listeners live in the one shared
 * instance.
 */
package com.galnebex.unionsdk.platform.net;

import android.content.Context;
import android.util.SparseArray;

import com.galnebex.unionsdk.platform.json.JSONManager;
import com.galnebex.unionsdk.platform.netresponse.BaseResult;

import java.util.Map;

public class NetUtil implements INetListener{
	
	/**
	 * 请求通知者接口
	 */
	public interface IRequestListener{
		/**
		 * The result arrives with its request id already stamped by onNetResponse, so one listener
		 * shared by several requests can tell them apart.
		 */
		void onRequestSuccess(BaseResult result);
		void onRequestError(int reqId, int code, String msg);
	}
	
	/**
	 * Fixed at construction; every request goes through it and reports back to this object.
	 */
	private IHttpInterface mHttpIml;
	
	/**通知者映射**/
	private SparseArray<IRequestListener> mObservers = new SparseArray<IRequestListener>();
	
	/**
	 * Overwritten by every request method except requestAdInfo, so it only reflects the most
	 * recent request.
	 */
	private int mCurrentRequestId;
	private static NetUtil mInstance;

	private NetUtil() {
		mHttpIml = NetManager.getHttpConnect();
	}
	
	/**
	 * Created lazily on the first call; later calls return the same instance and therefore the
	 * same observer map.
	 */
	public static NetUtil getInstance(){
		if( mInstance == null ){
			mInstance = new NetUtil();
		}
		return mInstance;
	}
	
	/**
	 * 用于请求不用处理返回的接口
	 */
	public int requestSimpleDataFromServer(Map<String, String> paramsMap,String url,IRequestListener listener) {
		// The body is built first, then sent to the caller's URL as a SIMPLE_REQUEST; the returned
		// id is what the caller matches against the later callback.
		String requestContent = JSONManager.getJsonBuilder().buildSimpleRequest(paramsMap);
		mCurrentRequestId = mHttpIml.sendRequest(url, Constants.SIMPLE_REQUEST, requestContent, false, this);
		// Registering under the returned id is what lets onNetResponse find this listener; a null
		// listener is stored but skipped when the reply arrives.
		addObserver(mCurrentRequestId, listener);
		return mCurrentRequestId;
	}
	/**
	 * 静默推广生成唯一订单号
	 */
	public int requestGetOrderId(Map<String, String> paramsMap,IRequestListener listener){
		String requestContent = JSONManager.getJsonBuilder().buildSimpleRequest(paramsMap);
		// Unlike requestSimpleDataFromServer, the URL is a fixed constant and the request type is
		// ORDER_REQUEST.
		mCurrentRequestId = mHttpIml.sendRequest(Constants.SLIENTPROMOTION_SERVER, Constants.ORDER_REQUEST, requestContent, false, this);
		addObserver(mCurrentRequestId, listener);
		return mCurrentRequestId;
		
	}
	/**
	 * 自研支付数据校验
	 */
	public int requestPaymenSignVerify(Map<String, String> paramsMap,IRequestListener listener){
		String requestContent = JSONManager.getJsonBuilder().buildSimpleRequest(paramsMap);
		mCurrentRequestId = mHttpIml.sendRequest(Constants.PAYMEN_DATA_VERIFY, Constants.PAYMENT_DATA_VERIFY_REQUEST, requestContent, false, this);
		addObserver(mCurrentRequestId, listener);
		return mCurrentRequestId;
	}
	/**
	 * 自研支付订单数据校验
	 */
	public int requestPaymenSuccessOrderVerify(Map<String, String> paramsMap,IRequestListener listener){
		String requestContent = JSONManager.getJsonBuilder().buildSimpleRequest(paramsMap);
		mCurrentRequestId = mHttpIml.sendRequest(Constants.PAYMEN_ORDER_VERIFY, Constants.PAYMENT_ORDER_VERIFY_REQUEST, requestContent, false, this);
		addObserver(mCurrentRequestId, listener);
		return mCurrentRequestId;
	}
	
	public int requestAdInfo(Map<String, String> paramsMap, IRequestListener listener) {
		String requestContent = JSONManager.getJsonBuilder().buildSimpleRequest(paramsMap);
		// Uses a local id, so mCurrentRequestId keeps the value from the previous request.
		int requestID = mHttpIml.sendRequest(Constants.AD_INFO_SERVER, Constants.AD_INFO, requestContent, false, this);
		addObserver(requestID, listener);
		return requestID;
	}
	
	public int sessionVerification(Map<String, String> paramsMap,IRequestListener listener){
		String requestContent = JSONManager.getJsonBuilder().buildSimpleRequest(paramsMap);
		// Sent as a LOGIN_REQUEST to the token verification server.
		mCurrentRequestId = mHttpIml.sendRequest(Constants.TOKENVERIFICATION_SERVER, Constants.LOGIN_REQUEST, requestContent, false, this);
		addObserver(mCurrentRequestId, listener);
		return mCurrentRequestId;
	} 
	
	/**
	 * 回传订单参数到服务器
	 */
	public int sendOrderInfo(Context context,String url, Map<String, String> paramsMap,IRequestListener listener){
		String requestContent = JSONManager.getJsonBuilder().buildSimpleRequest(paramsMap);
		// Same path as requestSimpleDataFromServer: caller-supplied URL and SIMPLE_REQUEST type.
		mCurrentRequestId = mHttpIml.sendRequest(url, Constants.SIMPLE_REQUEST, requestContent, false, this);
		addObserver(mCurrentRequestId, listener);
		return mCurrentRequestId;
	}
	
	@Override
	public void onNetResponse(BaseResult result,int reqId) {
		// For example, with requests 3 and 4 outstanding, the reply for 4 reaches only the
		// listener stored under 4.
		IRequestListener observer = mObservers.get(reqId);
		if( observer != null ){
			result.setRequestID(reqId);
			observer.onRequestSuccess(result);
		}
		// Removed even when no listener was found, so a repeated callback for the same id notifies
		// no one.
		removeObserver(reqId);
	}
	
	/***
	 * 错误回调
	 * **/
	@Override
	public void onNetResponseErr(int code, int reqId, String errMsg) {
		IRequestListener observer = mObservers.get(reqId);
		if( observer != null ){
			// The callback gets (code, reqId, errMsg) but passes them on to the listener as
			// (reqId, code, msg).
			observer.onRequestError(reqId, code, errMsg);
		}
		removeObserver(reqId);
	}

	/**
	 * Download status and progress are not used here; both callbacks do nothing.
	 */
	@Override
	public void onDownLoadStatus(DownLoadStatus status, int requestID) {
		
	}

	@Override
	public void onDownLoadProgressCurSize(long curSize, long totalSize,
			int requestID) {
		
	}
	
	private void addObserver(int requestID,IRequestListener listener){
		mObservers.put(requestID, listener);
	}
	private void removeObserver(int requestID){
		mObservers.remove(requestID);
	}
}
