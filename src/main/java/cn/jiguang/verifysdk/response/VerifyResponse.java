/*
 * Holds one verification result. parse reads code, message and a hex payload from the response
 * JSON, then decrypts the payload with the given key through AesCipherUtil.decrypt. For code 0 it
 * fills number and token from the decrypted JSON; for code 30002 it appends the array entries to
 * items. Any error is logged, and the fields keep whatever was set before it.
 */
package cn.jiguang.verifysdk.response;

import cn.jiguang.verifysdk.crypto.AesCipherUtil;
import cn.jiguang.verifysdk.device.Logger2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class VerifyResponse {
    /**
     * Keeps -1 if the response is not valid JSON.
     */
    public int code = -1;      // JSON 解析失败时，返回 -1
    public String message;
    public String number;
    public String token;
    public String payload;
    /**
     * Appended to and never cleared, so calling parse twice on one instance accumulates entries.
     */
    public ArrayList<String> items = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public void parse(String response, String key) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when the field is missing, so such a response takes the code 0
            // branch.
            this.code = json.optInt(StringDecoder.decode(new byte[]{63, -64, 62, -48, 33, -47}, new byte[]{}));
            this.message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.payload = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Runs for every code. A null result makes the JSONObject constructor below throw,
            // which ends in the catch.
            final String decodePayload = AesCipherUtil.decrypt(payload, key);

            if (code == 0) {
                JSONObject jsonObject = new JSONObject(decodePayload);
                this.number = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.token = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (code == 30002) {
                JSONObject osJson = new JSONObject(decodePayload);
                JSONArray array = osJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If the array field is absent, array is null and the resulting exception is
                // caught below.
                for (int i = 0; i < array.length(); i++) {
                    items.add(array.optString(i));
                }
            }
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public String getMessage() {
        return message;
    }

    public String getNumber() {
        return number;
    }

    public String getToken() {
        return token;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
