/*
 * Request built from a token id, app key and sign that are fixed at construction, plus payload and
 * extra strings that can be set later. getSignature returns the token id. toJson writes the app
 * key, sign, extra and payload under decoded keys.
 */
package com.cmic.gen.sdk.report;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class TokenRequest extends BaseInfo {
    public final String tokenId;

    public final String appKey;

    public final String sign;

    /**
     * Holds a decoded default until setPayload replaces it.
     */
    public String payload = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String extra;

    public TokenRequest(String tokenId, String appKey, String sign) {
        this.tokenId = tokenId;
        this.appKey = appKey;
        this.sign = sign;
    }

    @Override
    public String getSignature() {
        return tokenId;
    }

    @Override
    public String concatFields(String str) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // A null extra or payload drops its key, because JSONObject.put removes a key when given
        // null.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
