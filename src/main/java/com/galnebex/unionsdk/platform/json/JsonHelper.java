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
		if (Constants.DEBUG)
			Log.i("JsonHelper", " resData: " + resData);

		BaseResult result = null;
		switch (requestTag) {
		/**
		 * 验证token
		 */
		case 1000:
			result = JSONParser.sessionVerification(resData);
			break;
		case 1002:
			result = JSONParser.buildSimpleResult(resData);
			break;
		/**
		 * 生成订单
		 */
		case 1003:
			result = JSONParser.parseGetOrderId(resData);
			break;
		case 1005:
			result = JSONParser.buildSimpleResult(resData);
			break;
		case 1006:
		case 1007:
			result = JSONParser.buildSimpleResult(resData);
			break;
		case 1008:
			result = JSONParser.buildSimpleResult(resData);
			break;

		default:
			break;
		}
		return result;
	}

}
