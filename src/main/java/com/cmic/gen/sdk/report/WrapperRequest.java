/*
 * Builds a nested JSON request from two parts: a Session that holds the user and device
 * identifiers, and a Params that holds a ready-made JSON object. toJson puts five Session values
 * into one inner object and the Params JSON into a second, then places both under the returned
 * outer object. Both handler and params must be set before toJson or getSignature is called, and
 * the signature is the session token.
 */
package com.cmic.gen.sdk.report;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class WrapperRequest extends BaseInfo {
    public Session handler;
    public Params params;

    public WrapperRequest() {
    }

    @Override
    public String getSignature() {
        // Delegates to the static Session.tokenOf, which reads sessionToken straight from the
        // field.
        return Session.tokenOf(handler);
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setHandler(Session handler) {
        this.handler = handler;
    }

    @Override
    public String concatFields(String str) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        JSONObject payload = new JSONObject();
        // key collects the identity values and wrapper holds the Params JSON. Both end up inside
        // payload, and payload is the object returned.
        JSONObject key = new JSONObject();
        JSONObject wrapper = new JSONObject();
        try {
            key.put(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.getUserId());
            key.put(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.getImsi());
            key.put(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.getImei());
            // handler.getSignature returns the Session's sessionToken, so the token appears here
            // next to the identifiers.
            key.put(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.getSignature());
            key.put(StringDecoder.decode(new byte[]{}, new byte[]{}), handler.getDeviceId());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            // If getJson returns null, the key is dropped, because JSONObject.put removes a key
            // when given null.
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.getJson());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wrapper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Holds the identity values that WrapperRequest.toJson reads through the getters. Its own
     * toJson is not used for that output.
     */
    public static class Session extends BaseInfo {
        public String userId;
        public String imsi;
        public String imei;
        public String sessionToken;
        public String deviceId;

        public Session() {
        }

        public static String tokenOf(Session session) {
            return session.sessionToken;
        }

        @Override
        public String getSignature() {
            return sessionToken;
        }

        @Override
        public String concatFields(String str) {
            // Joins deviceId, sessionToken, imei and imsi in that order, then adds a decoded
            // suffix. The argument is ignored, and null fields appear as "null".
            return this.deviceId + sessionToken + imei + imsi + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public JSONObject toJson() {
            return null;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
        public String getUserId() {
            return userId;
        }

        public String getImsi() {
            return imsi;
        }

        public String getImei() {
            return imei;
        }
    }

    /**
     * Carries one JSONObject, which WrapperRequest.toJson nests inside its wrapper object.
     */
    public static class Params {
        public JSONObject json;

        public Params() {
        }

        public JSONObject getJson() {
            return json;
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }
    }
}
