/*
 * Request whose fields are plain strings, set one at a time and written by toJson under eight
 * decoded keys. concatFields joins token, timestamp and sessionId with a decoded suffix, and
 * getSignature returns sessionId.
 */
package com.cmic.gen.sdk.report;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class RequestInfo extends BaseInfo {
    public String token;
    public String bizId;
    public String version;
    public String timestamp;
    public String sessionId;
    public String channel;
    public String extra;

    @Override
    public String getSignature() {
        return sessionId;
    }

    @Override
    public String concatFields(String str) {
        // The argument is ignored and the order is fixed: token "t", timestamp "1" and sessionId
        // "s" give "t1s" before the suffix. A null field shows up as "null" through string
        // concatenation.
        String result = this.token + this.timestamp + this.sessionId + StringDecoder.decode(new byte[]{}, new byte[]{});
        return result;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // JSONObject.put removes a key when given null, so fields that were never set are left out
        // of the output rather than written as null.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.token);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bizId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // This key always gets an empty string, whatever the fields hold.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (JSONException e) {
            // The entries added before the exception stay in the object, which is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
