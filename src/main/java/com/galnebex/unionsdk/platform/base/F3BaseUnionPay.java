/*
 * Bridges a game and a payment platform: it keeps the host activity and config map, shows exit and
 * debug dialogs, posts server requests, and records unpaid orders in a private SharedPreferences
 * store. The init method must run first, because it sets the activity, data map and store that
 * every request and the order recovery pass read. saveBillingInfo writes an order record and
 * clearBillingInfo removes it. checkOrderReplacement, run at each init, asks the server about each
 * stored order and reports paid ones through onCallBack. The recharge-list path caches a
 * server-issued user id in the same store, AES-encrypted, before querying totals.
 */
package com.galnebex.unionsdk.platform.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.galnebex.unionsdk.platform.application.F3BaseApplication;
import com.galnebex.unionsdk.platform.callbacks.F3UnionPayListener;
import com.galnebex.unionsdk.platform.callbacks.F3UnionSdkHttpListener;
import com.galnebex.unionsdk.platform.net.AES;
import com.galnebex.unionsdk.platform.net.Constants;
import com.galnebex.unionsdk.platform.net.NetUtil;
import com.galnebex.unionsdk.platform.netresponse.BaseResult;
import com.galnebex.unionsdk.platform.utils.DeviceId;
import com.galnebex.unionsdk.platform.utils.LogUtils;
import com.galnebex.unionsdk.platform.utils.UtilTool;
import com.galnebex.unionsdk.platform.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class F3BaseUnionPay extends F3BasePayPre {


	/**
	 * Keeps the activity and data, opens the order records, hands savedInstanceState to init(Bundle),
	 * then makes one order recovery pass.
	 */
	public final synchronized void init(Activity activity, Bundle savedInstanceState, Map<String, String> data) {
		// These fields must be set before init(Bundle) and the recovery pass, since
		// getSimpleDataFromServerUI reads data.get("appId") and the pass reads billingPreferences.
		super.init(activity);
		this.data = data;
		billingPreferences = activity.getSharedPreferences("f3game_billing", Activity.MODE_PRIVATE);
		init(savedInstanceState);
		checkOrderReplacement();
	}

	public void notifySupplement() {

	}

	/**
	 * 提交用户信息
	 *
	 * @param data
	 */
	public void submitUserInfo(Map<String, String> data) {
	}

	/**
	 * 启动支付
	 *
	 * @param data
	 */
	public void startPay(Map<String, String> data) {
	}


	/**
	 * 退出
	 */
	public void exitSDK() {
		Log.i("F3sdk", "exitSDK");
		// The dialog is built on the UI thread so exitSDK can be called from any thread; the
		// negative button has a null listener and only dismisses, so only the positive button
		// reports EXIT_GAME.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setCancelable(true)
						.setPositiveButton("结束游戏", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onCallBack(F3UnionPayListener.EXIT_GAME, "exit!");
							}
						}).setNegativeButton("再玩一会", null).show();
			}
		});
	}


	/**
	 * Of these three, only F3REPLACEMENT_STATE is read here, as the retry limit in
	 * checkOrderReplacement.
	 */
	protected static final int F3BILLING_STATE = 0;
	protected static final int F3LIMIT_LOGIN_STATE = 1;
	protected static final int F3REPLACEMENT_STATE = 2;
	protected boolean isOnlineGame = false;
	protected Map<String, String> data;
	private boolean isCurrentRunningForeground = false;

	protected final boolean isMainThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}


	/**
	 * Holds the activity weakly, so a pending callback does not keep a finished activity alive.
	 */
	public abstract static class CallBack {
		private WeakReference<Activity> mActivityReference;

		public CallBack(Activity activity) {
			mActivityReference = new WeakReference<>(activity);
		}

		public abstract void onBack(int arg0, String arg1)
				throws RemoteException;

		/**
		 * Runs onBack on the UI thread and catches anything it throws; if the activity has been
		 * collected the call is logged and dropped, not queued.
		 */
		public final void callOnMainThread(final int arg0, final String arg1) {
			Activity a = mActivityReference.get();
			if (a != null) {
				a.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							onBack(arg0, arg1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				Log.i("F3game", "callOnMainThread:activity=null");
			}
		}
	}

	@Override
	protected void onCallBack(int code, String message) {
		super.onCallBack(code, message);
	}


	protected void notifyPaymentSuccess(String cpOrderId, String cpOrderInfo,
										String f3Order, String sTradeOrder, String productId,
										String createTimeStamp) {
	}

	protected void notifyPaymentSuccessReplacement(String cpOrderId, String cpOrderInfo,
												   final String f3Order, String sTradeOrder, String productId,
												   String createTimeStamp) {

		// The JSON keys match those the recovery pass reads back from a stored record, and the
		// combined object is sent as the REPLACEMENT_SUCCESS message.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cpOrder", cpOrderId);
			jsonObject.put("f3Order", f3Order);
			jsonObject.put("sTradeOrder", sTradeOrder);
			jsonObject.put("extendInfo", cpOrderInfo);
			jsonObject.put("productId", productId);
			jsonObject.put("money", createTimeStamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		onCallBack(F3UnionPayListener.REPLACEMENT_SUCCESS, jsonObject.toString());
		LogUtils.i("F3game", "REPLACEMENT_SUCCESS："+jsonObject.toString());
	}

	/**
	 * Copies every entry into a JSONObject and returns its string form AES-encrypted, so the
	 * result is ciphertext, not readable JSON.
	 */
	private static String MaptoJson(Map<String, String> params) {
		JSONObject jsonObject = new JSONObject();

		for (Map.Entry<String, String> entry : params.entrySet()) {

			try {
				jsonObject.put(entry.getKey(), entry.getValue());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return AES.getInstance().aesEncrypt(jsonObject.toString());
	}

	@Deprecated
	public final synchronized void init(Activity activity, Map<String, String> map) {

	}

	/**
	 * 提交扩展参数
	 *
	 * @param data
	 */
	@Deprecated
	public void extendInfoSubmit(Map<String, String> data) {
		// In debug builds the dialog shows the map as passed in, before the timestamp below is
		// filled in.
		if (Constants.DEBUG) {
			showDialog(data);
		}

		String roleCTime = data.get("roleCTimeroleCTime");
		// A value that is missing, the text "null", or any length other than 10 is replaced by the
		// current time in whole seconds; this writes into the caller's map.
		if (TextUtils.isEmpty(roleCTime) || "null".equalsIgnoreCase(roleCTime)
				|| roleCTime.length() != 10) {
			data.put("roleCTimeroleCTime", String.valueOf(System.currentTimeMillis() / 1000));

		}
		submitUserInfo(data);
	}

	@Deprecated
	public void pay(Map<String, String> data) {
		startPay(data);
		if (Constants.DEBUG) {
			showDialog(data);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showDialog(final Map<String, String> data) {
		showDialog(data, null);
	}

	private boolean isTestChannel() {
		String sdkChannel = getSdkChannel();
		if ("test".equals(sdkChannel)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds "key:value" lines joined by newlines with no trailing newline, so {a=1, b=2} gives
	 * "a:1\nb:2" in the map's iteration order.
	 */
	private void showDialog(final Map<String, String> data, final DialogInterface.OnClickListener onClick) {
		final StringBuffer message = new StringBuffer();
		for (Iterator<Map.Entry<String, String>> it = data.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<String, String> item = it.next();

			message.append(item.getKey() + ":" + item.getValue());
			if (it.hasNext()) {
				message.append("\n");
			}
		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				new AlertDialog.Builder(activity).setTitle("Parameter:").setMessage(message.toString())
						.setCancelable(true).setPositiveButton("Yes", onClick).show();
			}
		});
	}

	/**
	 * Each order takes two keys: the f3Order itself holds the JSON record, and "ci_"+f3Order holds
	 * a check count that starts at 0 and that checkOrderReplacement raises.
	 */
	protected final void saveBillingInfo(final String cpOrderId, final String f3Order, final String productId, final String money, final String extendInfo) {
		JSONObject json = new JSONObject();
		try {
			json.put("productId", productId);
			json.put("amountFen", money);
			json.put("extendInfo", extendInfo);
			json.put("cpOrder", cpOrderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// apply() writes to disk asynchronously, but the in-memory store is updated at once, so a
		// later getAll in this process sees the record.
		billingPreferences.edit().putInt("ci_" + f3Order, 0).putString(f3Order, json.toString()).apply();
	}

	protected void syncPaySuccessOrderVeifyNetWork(final Map<String, String> data,
												   final F3UnionSdkHttpListener sdkHttpListener) {
		final ProgressDialog mProgress = ViewUtils.showProgress(activity, null, "正在初始化，请稍等...", false, true);
		mProgress.show();
		// A server code of 0 reaches onResponse and any other code reaches onError with the
		// server's content; transport failures reach onError as well. The progress dialog is
		// cancelled on every path.
		NetUtil.getInstance().requestPaymenSuccessOrderVerify(data, new NetUtil.IRequestListener() {
			@Override
			public void onRequestSuccess(BaseResult result) {
				mProgress.cancel();
				if (result.getmCode() == 0) {
					sdkHttpListener.onResponse(0, result.getmContent());
				} else {
					sdkHttpListener.onError(result.getmCode(), result.getmContent());
				}
			}

			@Override
			public void onRequestError(int reqId, int errorCode, String msg) {
				mProgress.cancel();
				sdkHttpListener.onError(errorCode, msg);
			}
		});
	}

	protected void syncVeifySignatureNetWork(final Map<String, String> data,
											 final F3UnionSdkHttpListener sdkHttpListener) {
		final ProgressDialog mProgress = ViewUtils.showProgress(activity, null, "正在初始化，请稍等...", false, true);
		mProgress.show();
		// Same flow as the payment-verify request above, against the signature-verify endpoint,
		// with the server's content logged on both paths.
		NetUtil.getInstance().requestPaymenSignVerify(data, new NetUtil.IRequestListener() {
			@Override
			public void onRequestSuccess(BaseResult result) {
				LogUtils.i("onRequestSuccess : " + result.getmContent());
				mProgress.cancel();
				if (result.getmCode() == 0) {
					sdkHttpListener.onResponse(0, result.getmContent());
				} else {
					sdkHttpListener.onError(result.getmCode(), result.getmContent());
				}
			}

			@Override
			public void onRequestError(int reqId, int errorCode, String msg) {
				LogUtils.i("onRequestError : " + errorCode + "  ,msg : " + msg);
				mProgress.cancel();
				sdkHttpListener.onError(errorCode, msg);
			}
		});
	}

	/**
	 * Holds order records keyed by f3Order, their "ci_" check counts, and the encrypted "sdk_uid";
	 * the recovery pass skips the last two by their prefixes.
	 */
	public SharedPreferences billingPreferences;

	public final void clearBillingInfo(final String f3Order) {
		// Empty input and the literal text "null" are ignored, so nothing is removed for them.
		if (!TextUtils.isEmpty(f3Order) && !"null".equals(f3Order)) {
			billingPreferences.edit().remove(f3Order).remove("ci_" + f3Order).apply();
		}

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public final void getGiftForHungryDragon(final Map<String, String> data) {
		if (UtilTool.isNetworkConnected(activity)) {
			String number = data.get("number");


			// Device id, udid and uid come from the caller's map when present and otherwise fall
			// back to device lookups, with uid falling back to "".
			final Map<String, String> paramList = new HashMap<String, String>();
			if (data.containsKey("deviceid")) {
				paramList.put("deviceid", data.get("deviceid"));
			} else {
				paramList.put("deviceid", UtilTool.getDeviceId(activity));
			}

			if (data.containsKey("udid")) {
				paramList.put("udid", data.get("udid"));
			} else {
				paramList.put("udid", DeviceId.getDeviceUDID(activity));
			}

			if (data.containsKey("uid")) {
				paramList.put("uid", data.get("uid"));
			} else {
				paramList.put("uid", "");
			}
			paramList.put("number", number);
			paramList.put("dtype", android.os.Build.MODEL);
			paramList.put("version_int", UtilTool.getVerCode(activity));
			paramList.put("version_name", UtilTool.getVerName(activity));
			paramList.put("time", String.valueOf(System.currentTimeMillis() / 1000));
			// A random req_id is sent, and the reply counts only if it echoes the same value.
			paramList.put("req_id", UUID.randomUUID().toString());

			getSimpleDataFromServer(paramList, Constants.F3GAME_SOFT_URL, new F3UnionSdkHttpListener() {

				public void onError(int httpCode, String content) {
					// Every failure on this path reports ONGIFT_RESULT with "8": no network,
					// request error, a nonzero code, a req_id mismatch, or a parse error.
					F3BaseUnionPay.this.onCallBack(F3UnionPayListener.ONGIFT_RESULT, "8");
					LogUtils.i("F3game", "onError:" + httpCode + "&" + content);
				}

				public void onResponse(int httpCode, String content) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						String message = jsonObject.getString("msg");
						// The code arrives as a string field and is parsed, so a non-numeric value
						// throws and ends in the "8" result.
						int code = Integer.valueOf(jsonObject.getString("code"));
						LogUtils.i("+++++++message++++++++++", message);
						LogUtils.i("+++++++code++++++++++", httpCode + "");
						if (code == 0) {
							String rep_id = jsonObject.getString("req_id");
							String req_id = paramList.get("req_id");

							if (rep_id.equals(req_id)) {
								String gift_id = jsonObject.getString("gift_id");

								// 返回礼包的id
								F3BaseUnionPay.this.onCallBack(F3UnionPayListener.ONGIFT_RESULT, gift_id);
							} else {
								F3BaseUnionPay.this.onCallBack(F3UnionPayListener.ONGIFT_RESULT, "8");
								LogUtils.i("F3game", "error:req_id!=rep_id");
							}
						} else {
							F3BaseUnionPay.this.onCallBack(F3UnionPayListener.ONGIFT_RESULT, "8");
							LogUtils.i("F3game", "error:" + code);
						}
					} catch (Exception e) {
						F3BaseUnionPay.this.onCallBack(F3UnionPayListener.ONGIFT_RESULT, "8");
						e.printStackTrace();
					}
				}
			});
		} else {
			// 网络不可用
			F3BaseUnionPay.this.onCallBack(F3UnionPayListener.ONGIFT_RESULT, "8");
			LogUtils.i("F3game", "net error");
		}
	}

	private void checkOrderReplacement() {
		LogUtils.i("checkOrderReplacement======>");
		// getAll returns a snapshot, so the edits below do not disturb this iteration, and stored
		// values are read from the snapshot.
		Map<String, ?> dataSet = billingPreferences.getAll();
		for (final String order : dataSet.keySet()) {
			// Only bare f3Order keys are order records; "ci_" counters and the "sdk_uid" entry
			// share the store and are skipped.
			if (!order.startsWith("ci_") && !order.startsWith("sdk_")) {
				final int state = billingPreferences.getInt("ci_" + order, 0);
				// The record is removed once its count reaches 2, yet it is still queried on this
				// pass. A new record (0) becomes 1, then 2, and on the third init it is removed
				// after its final query.
				if (state >= F3REPLACEMENT_STATE) {
					billingPreferences.edit().remove(order).remove("ci_" + order).apply();
					LogUtils.i("F3order_Share", "移除掉的订单号：" + order);
				} else {
					billingPreferences.edit().putInt("ci_" + order, state + 1).apply();
					LogUtils.i("F3order_Share", "本地订单号：" + order+"次数："+state);
				}
				try {
					// A stored value that is not valid JSON throws here; the catch below then
					// deletes the record and its counter.
					JSONObject json = new JSONObject("" + dataSet.get(order));
					Map<String, String> params = new TreeMap<String, String>();
					params.put("f3order", order);
					getSimpleDataFromServerUI(Constants.F3GAME_QUERY_SUCC_URL,
							"正在校验订单...", params, new F3UnionSdkHttpListener() {
								@Override
								public void onResponse(int i, String content) {
									boolean hasPay = false;
									try {
										JSONObject jsonObject = new JSONObject(content);
										int status = jsonObject.getInt("code");
										// A paid order needs both code 0 and
										// data.channelNotifyStatus equal to 1; anything else,
										// including a missing field, leaves hasPay false.
										if (0 == status) {
											hasPay = 1 == jsonObject.getJSONObject("data")
													.getInt("channelNotifyStatus");
										}
										if (hasPay) { // 拿到支付结果开始通知平台
											// The record is removed before notifying, so a paid
											// order is reported at most once even if a later init
											// runs.
											billingPreferences.edit().remove(order).remove("ci_" + order).apply();
											notifyPaymentSuccessReplacement(json.getString("cpOrder"),
													json.getString("extendInfo"), order, "null",
													json.getString("productId"), json.getString("amountFen"));

										}
									} catch (Exception e) {
										e.printStackTrace();

									}
									if (!hasPay) {
										LogUtils.i("F3game", "未查询到已支付订单");
									}

								}

								@Override
								public void onError(int i, String s) {
									// A request error reports PAYMENT_FAIL for the whole check,
									// and the record stays for the next pass unless its count has
									// expired.
									onCallBack(F3UnionPayListener.PAYMENT_FAIL, "订单校验失败！");
									LogUtils.i("F3game", "订单校验失败");
								}
							});
				} catch (JSONException e) {
					billingPreferences.edit().remove(order).remove("ci_" + order).apply();
					e.printStackTrace();
				}
			}
		}
	}

	private synchronized void checkOrder() {

	}


	/**
	 * Adds channel, appid and channel_id to the caller's map in place. A missing "appId" becomes
	 * the text "null" through string concatenation.
	 */
	protected void getSimpleDataFromServer(Map<String, String> params, String url,
										   final F3UnionSdkHttpListener sdkHttpListener) {
		params.put("channel", getSdkChannel());
		params.put("appid", "" + data.get("appId"));
		params.put("channel_id", F3BaseApplication.CHANNEL_ID);
		NetUtil.getInstance().requestSimpleDataFromServer(params, url, new NetUtil.IRequestListener() {
			@Override
			public void onRequestError(int reqId, int errorCode, String msg) {
				sdkHttpListener.onError(errorCode, msg);
			}

			@Override
			public void onRequestSuccess(BaseResult result) {
				// Every success is passed on as onResponse(0, content) whatever the server code,
				// so callers parse "code" from the content themselves.
				sdkHttpListener.onResponse(0, result.getmContent());
			}
		});
	}

	protected void getSimpleDataFromServerUI(String url, String message,
											 Map<String, String> params,
											 final F3UnionSdkHttpListener sdkHttpListener) {
		params.put("channel", getSdkChannel());
		params.put("appid", "" + data.get("appId"));
		params.put("channel_id", F3BaseApplication.CHANNEL_ID);
		// This progress dialog is built with false in the last argument, unlike the true the other
		// requests pass.
		final ProgressDialog mProgress = ViewUtils.showProgress(activity, null, message, false, false);
		mProgress.show();
		NetUtil.getInstance().sendOrderInfo(activity, url,
				params, new NetUtil.IRequestListener() {
					@Override
					public void onRequestSuccess(BaseResult result) {

						mProgress.cancel();

						sdkHttpListener.onResponse(0, result.getmContent());
					}

					@Override
					public void onRequestError(int reqId, int errorCode, String msg) {
						mProgress.cancel();
						// Request errors also reach onResponse, carrying the error code and
						// message instead of a success body.
						sdkHttpListener.onResponse(errorCode, msg);
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	protected void sessionVerification(Map<String, String> data, F3UnionSdkHttpListener listener) {
		NetUtil.getInstance().sessionVerification(data, new F3BaseUnionPayLoginListener(this, listener));
	}

	protected void syncOrderNoNetWork(Map<String, String> data, F3UnionSdkHttpListener listener) {
		final ProgressDialog mProgress = ViewUtils.showProgress(activity, null, "正在创建订单，请稍等...", false, true);
		mProgress.show();
		// The order listener takes the progress dialog and cancels it when the request finishes.
		NetUtil.getInstance().requestGetOrderId(data, new F3BaseUnionPayOrderListener(this, mProgress, listener));
	}

	public final void getSDKUID(final Map<String, String> data) {

		Map<String, String> params = new HashMap<>();
		params.put("deviceid", UtilTool.getDeviceId(activity));
		params.put("appId", UtilTool.getPackageName(activity));
		LogUtils.i("f3game", "向服务端发送的请求数据：" + params);
		getSimpleDataFromServer(params, Constants.F3GAME_GET_SDK_UID, new F3UnionSdkHttpListener() {

			public void onError(int httpCode, String content) {
				LogUtils.i("F3game", "查询获取用户ID失败" + content);

			}

			public void onResponse(int httpCode, String content) {
				try {
					LogUtils.i("F3game", "获取用户ID" + content);
					JSONObject jsonObject = new JSONObject(content);
					// Codes 0 and 2 are both accepted. The uid is kept in plain form in sdk_uid
					// and stored encrypted before the recharge query runs.
					if (jsonObject.getInt("code") == 0 || jsonObject.getInt("code") == 2) {
						sdk_uid = jsonObject.getString("sdk_uid");
						String aes_sdk_uid = AES.getInstance().aesEncrypt(sdk_uid);
						LogUtils.i("F3game", "获取用户ID加密数据" + aes_sdk_uid);
						billingPreferences.edit().putString("sdk_uid", aes_sdk_uid).apply();
						getRecharegeResult(data);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.i("F3game", "获取用户ID异常" + e.getMessage());
				}
			}
		});
	}

	/**
	 * Plain user id for the recharge query; empty means no id is known yet, and getRecharegeResult
	 * reports failure in that case.
	 */
	public String sdk_uid = "";

	/**
	 * 查询玩家累计充值数据；
	 *
	 * @param data
	 */
	public final void getRechargeList(final Map<String, String> data) {
		LogUtils.i("F3game", "getRechargeList====>");
		Map<String, ?> dataSet = billingPreferences.getAll();

		// A stored, non-empty uid is decrypted and used directly; otherwise getSDKUID fetches one
		// and continues to the query on success.
		if (dataSet.get("sdk_uid") != null && !dataSet.get("sdk_uid").equals("")) {
			sdk_uid = (String) dataSet.get("sdk_uid");
			sdk_uid = AES.getInstance().aesDecrypt(sdk_uid);
			LogUtils.i("F3game", "本地已存储UID" + sdk_uid);
			getRecharegeResult(data);
		} else {
			getSDKUID(data);
			LogUtils.i("F3game", "没有存储uid，从服务端获取");
		}

	}

	private final void getRecharegeResult(Map<String, String> data) {
		// Without a uid the query is never sent, and GET_RECHARGE_LIST_FAIL is reported at once.
		if (sdk_uid.equals("")) {
			onCallBack(F3UnionPayListener.GET_RECHARGE_LIST_FAIL, "查询累计失败，无用户ID信息！");
			return;
		} else {
			LogUtils.i("F3game", "获取查询订单列表");
			// The uid is written into the caller's map, which getSimpleDataFromServer then extends
			// with channel fields before sending.
			data.put("sdk_uid", sdk_uid);
			LogUtils.i("F3game", "获取查询订单列表"+data);
			getSimpleDataFromServer(data, Constants.F3GAME_QUERY_GET_ALLORDER, new F3UnionSdkHttpListener() {

				public void onError(int httpCode, String content) {
					LogUtils.i("F3game", "查询充值列表" + content);
					onCallBack(F3UnionPayListener.GET_RECHARGE_LIST_FAIL, "查询累计充值失败！");
				}

				public void onResponse(int httpCode, String content) {
					try {
						LogUtils.i("F3game", "查询充值列表" + content);
						JSONObject jsonObject = new JSONObject(content);
						// Code 0 returns the data array as a JSON string. Code 2 means no paid
						// orders and is still reported as success, with a text message. Other
						// codes and parse errors report failure.
						if (jsonObject.getInt("code") == 0) {
							JSONArray data = jsonObject.getJSONArray("data");
							LogUtils.i("F3game", "最终充值列表" + data.toString());
							onCallBack(F3UnionPayListener.GET_RECHARGE_LIST_SUCESS, data.toString());
						} else if (jsonObject.getInt("code") == 2) {
							LogUtils.i("F3game", "最终充值列表为空");
							onCallBack(F3UnionPayListener.GET_RECHARGE_LIST_SUCESS, "未查询到已支付订单！");
						} else {
							onCallBack(F3UnionPayListener.GET_RECHARGE_LIST_FAIL, "查询累计充值失败！");
						}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtils.i("F3game", "查询充值列表" + e.getMessage());
						onCallBack(F3UnionPayListener.GET_RECHARGE_LIST_FAIL, "查询累计充值失败！");
					}
				}
			});
		}
	}


}
