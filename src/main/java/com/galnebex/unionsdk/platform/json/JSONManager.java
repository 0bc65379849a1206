package com.galnebex.unionsdk.platform.json;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the JSON bodies that NetUtil sends.
 */
public class JSONManager {
    private static final JSONManager mBuilder = new JSONManager();

    public static JSONManager getJsonBuilder() {
        return mBuilder;
    }

    /**
     * The map's entries as one JSON object of strings.
     */
    public String buildSimpleRequest(Map<String, String> params) {
        return new JSONObject(params).toString();
    }
}
