/*
 * Routes a response body to the JSONParser method that matches the request tag it was sent with.
 * Login and order tags get field extraction. The other listed tags, including the literal 1002,
 * wrap the raw text as a success result. An unlisted tag returns null, so callers must check for
 * it.
 */
package com.galnebex.unionsdk.platform.json;

import android.util.Log;

import com.galnebex.unionsdk.platform.net.Constants;
import com.galnebex.unionsdk.platform.netresponse.BaseResult;
import com.galnebex.unionsdk.platform.utils.LogUtils;

import org.json.JSONException;

public final class JsonHelper {

	public static BaseResult parserWithTag(int requestTag, String resData)
			throws JSONException {
		LogUtils.i("requestTag : " + requestTag);
		// The tag is always logged, but the raw body is printed only when Constants.DEBUG is set.
		if (Constants.DEBUG)
			Log.i("JsonHelper", " resData: " + resData);

		BaseResult result = null;
		switch (requestTag) {
		/**
		 * 验证token
		 */
		case Constants.LOGIN_REQUEST:
			result = JSONParser.sessionVerification(resData);
			break;
		case 1002:
			result = JSONParser.buildSimpleResult(resData);
			break;
		/**
		 * 生成订单
		 */
		case Constants.ORDER_REQUEST:
			result = JSONParser.parseGetOrderId(resData);
			break;
		case Constants.SIMPLE_REQUEST:
			result = JSONParser.buildSimpleResult(resData);
			break;
		case Constants.AD_INFO:
		case Constants.PAYMENT_DATA_VERIFY_REQUEST:
			result = JSONParser.buildSimpleResult(resData);
			break;
		case Constants.PAYMENT_ORDER_VERIFY_REQUEST:
			result = JSONParser.buildSimpleResult(resData);
			break;

		default:
			break;
		}
		return result;
	}

}
