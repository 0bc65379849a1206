/*
 * Converts raw server response strings into BaseResult objects holding a code and a content
 * string. The two parsers read an integer code and an optional msg. A non-zero code returns with
 * msg as the content, while code 0 replaces the content with a compact JSON object rebuilt from
 * selected fields. Any JSONException, including a missing required field, yields code -1 with the
 * exception message as the content, and buildSimpleResult skips parsing and reports success.
 */
package com.galnebex.unionsdk.platform.json;

import com.galnebex.unionsdk.platform.netresponse.BaseResult;
import com.galnebex.unionsdk.platform.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    public static BaseResult parseGetOrderId(String jsonString) {
        JSONObject jsonObject = null;
        BaseResult result = new BaseResult();
        int code = -1;
        try {
            jsonObject = new JSONObject(jsonString);
            code = jsonObject.getInt("code");
            String msg = null;
            if (jsonObject.has("msg")) {
                msg = jsonObject.getString("msg");
            }
            // Set before the code check so an error response still carries the server's msg, which
            // is null when absent.
            result.setmCode(code);
            result.setmContent(msg);
            if (code != 0) {
                return result;
            }
            // Only these keys are copied: {"code":0,"f3_order":"A1","rate_id":"7","x":1} becomes
            // {"f3_order":"A1","rate_id":"7"}; f3_order and rate_id are required, while
            // special_json and game_sign are optional.
            JSONObject orderDetail = new JSONObject();
            orderDetail.put("f3_order", jsonObject.getString("f3_order"));
            orderDetail.put("rate_id", jsonObject.getString("rate_id"));

            if (jsonObject.has("special_json")) {
                orderDetail.put("special_json", jsonObject.getString("special_json"));
            }
            if (jsonObject.has("game_sign")) {
                orderDetail.put("game_sign", jsonObject.getString("game_sign"));
            }
            result.setmContent(orderDetail.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // Overwrites any code already set, so a code-0 response missing a required field is
            // reported as -1.
            result.setmCode(-1);
            result.setmContent(e.getMessage());
        }
        return result;
    }

    /**
     * Same flow as parseGetOrderId; on code 0 the content holds uid and token, plus guid when data
     * contains it.
     */
    public static BaseResult sessionVerification(String jsonString) {
        JSONObject jsonObject = null;
        BaseResult result = new BaseResult();
        int code = -1;
        try {
            jsonObject = new JSONObject(jsonString);
            code = jsonObject.getInt("code");
            String msg = null;
            if (jsonObject.has("msg")) {
                msg = jsonObject.getString("msg");
            }
            result.setmCode(code);
            result.setmContent(msg);
            if (code != 0) {
                return result;
            }
            LogUtils.i("uuid : " + jsonObject.getString("uid"));
            JSONObject userDetail = new JSONObject();
            userDetail.put("uid", jsonObject.getString("uid"));
            userDetail.put("token", jsonObject.getString("token"));
            if (jsonObject.has("data")) {
                // The data value is read as text and parsed again; if it is not JSON object text,
                // the resulting JSONException turns the whole result into -1.
                JSONObject object = new JSONObject(jsonObject.getString("data"));
                LogUtils.i("object : " + object.toString());
                if (object.has("guid")) {
                    userDetail.put("guid", object.get("guid"));
                }
            }
            result.setmContent(userDetail.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            result.setmCode(-1);
            result.setmContent(e.getMessage());
        }
        return result;
    }

    /**
     * 不解析数据，直接以成功码返回原始内容
     * */
    public static BaseResult buildSimpleResult(String content){
        BaseResult result = new BaseResult();
        result.setmCode(0);
        result.setmContent(content);
        return result;

    }

}
