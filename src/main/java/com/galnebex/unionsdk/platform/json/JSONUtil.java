/*
 * Null-tolerant helpers for reading one key from an org.json JSONObject, shared through a lazily
 * created instance. Each getter returns a type-specific default (0, false, an empty string or
 * null) when the object or key is null or the key is absent. Otherwise it delegates to the
 * matching JSONObject accessor, which still throws JSONException when the value cannot be
 * converted.
 */
package com.galnebex.unionsdk.platform.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json util
 */
public class JSONUtil {
    private static JSONUtil util = null;

    /**
     * The class holds no fields beyond this reference, so any instance behaves the same.
     */
    public static JSONUtil instance() {
        if (util == null) {
            util = new JSONUtil();
        }

        return util;
    }

    private JSONUtil() {
    }

    /**
     * get int
     *
     * @return int
     */
    public int getInt(JSONObject jsonObj, String str) throws JSONException {
        if ((jsonObj == null) || (str == null)) {
            return 0;
        }

        // A key that is present with a JSON null or a non-numeric value still throws rather than
        // returning 0.
        return jsonObj.has(str) ? jsonObj.getInt(str) : 0;
    }

    /**
     * get boolean
     *
     * @return boolean
     */
    public boolean getBoolean(JSONObject jsonObj, String str) throws JSONException {
        if ((jsonObj == null) || (str == null)) {
            return false;
        }

        return jsonObj.has(str) ? jsonObj.getBoolean(str) : false;
    }

    /**
     * get string
     *
     * @return string
     */
    public String getString(JSONObject jsonObj, String str) throws JSONException {
        if ((jsonObj == null) || (str == null)) {
            return "";
        }

        return jsonObj.has(str) ? jsonObj.getString(str) : "";
    }

    /**
     * get jsonArray
     *
     * @return JSONArray
     */
    public JSONArray getArray(JSONObject jsonObj, String str) throws JSONException {
        if ((jsonObj == null) || (str == null)) {
            return null;
        }

        // Unlike getString's empty-string default, the array and object getters return null, so
        // callers must check for it.
        return jsonObj.has(str) ? jsonObj.getJSONArray(str) : null;
    }

    /**
     * get JSONObject
     *
     * @return JSONObject
     */
    public JSONObject getJSONObject(JSONObject jsonObj, String str) throws JSONException {
        if ((jsonObj == null) || (str == null)) {
            return null;
        }

        return jsonObj.has(str) ? jsonObj.getJSONObject(str) : null;
    }

}
