// Stand-in for the China Mobile SDK's AuthUtils (not in the first commit): builds the JSON answer a
// failed request hands on, holding its result code and message.
package com.cmic.gen.sdk.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthUtils {
    public static JSONObject buildResultJson(String code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
