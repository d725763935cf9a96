/*
 * Base of the report request types: it holds a request's device, app and network details as
 * strings. The constructor gives every field a starting value, and most setters turn null into an
 * empty string through nonNull. The three encoded setters also URL-encode their input before
 * storing it, and getSignature returns the sign field.
 */
package com.cmic.gen.sdk.report;

import java.net.URLEncoder;

import app.main.module.codec.StringDecoder;

public abstract class BaseRequest extends BaseInfo {
    public String appId;
    public String timestamp;
    public String sign;
    public String authType;
    public String encodedContent;
    public String encodedAuth;
    public String encodedPlain;
    public String mysdkId;
    public String deviceId;
    public String deviceProduct;
    public String deviceName;
    public String networkMode;
    public String networkType;
    public String mysdkIp;
    public String pxmScreen;
    public String language;
    public String country;
    public String appName;
    public String packageName;
    public String payload;
    public String msgId;
    public String nonce;
    public String appVersion;
    public String accessToken;

    /**
     * All 24 fields start as the empty string, except mysdkId, deviceId and packageName, which
     * take decoded defaults.
     */
    public BaseRequest() {
        this.appId = "";
        this.timestamp = "";
        this.sign = "";
        this.nonce = "";
        this.appVersion = "";
        this.authType = "";
        this.encodedContent = "";
        this.encodedAuth = "";
        this.encodedPlain = "";
        this.mysdkId = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.deviceProduct = "";
        this.deviceName = "";
        this.networkMode = "";
        this.networkType = "";
        this.mysdkIp = "";
        this.pxmScreen = "";
        this.language = "";
        this.country = "";
        this.appName = "";
        this.packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.payload = "";
        this.msgId = "";
        this.accessToken = "";
    }

    @Override
    public String getSignature() {
        return sign;
    }

    /**
     * Stores the value as given, null included, unlike the setters that pass their input through
     * nonNull.
     */
    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setAppId(String appId) {
        this.appId = nonNull(appId);
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = nonNull(timestamp);
    }

    public void setSignature(String signature) {
        this.sign = nonNull(signature);
    }

    public void setVersion(String version) {
        this.appVersion = nonNull(version);
    }

    public void setChannel(String channel) {
        this.authType = nonNull(channel);
    }

    /**
     * Maps null to empty first, then URL-encodes, so "a b&c" is stored as "a+b%26c". The
     * one-argument URLEncoder.encode uses the platform default charset.
     */
    public void setEncodedUrl(String encodedUrl) {
        this.encodedContent = URLEncoder.encode(nonNull(encodedUrl));
    }

    /**
     * Uses the same null mapping and URL encoding as setEncodedUrl, but stores the result in
     * encodedAuth.
     */
    public void setEncodedPayload(String encodedPayload) {
        this.encodedAuth = URLEncoder.encode(nonNull(encodedPayload));
    }

    /**
     * Uses the same null mapping and URL encoding as setEncodedUrl, but stores the result in
     * encodedPlain.
     */
    public void setEncodedExtra(String encodedExtra) {
        this.encodedPlain = URLEncoder.encode(nonNull(encodedExtra));
    }

    public void setValueJ(String valueJ) {
        this.mysdkId = nonNull(valueJ);
    }

    public void setValueK(String valueK) {
        this.deviceId = nonNull(valueK);
    }

    public void setValueM(String valueM) {
        this.deviceName = nonNull(valueM);
    }

    public void setValueN(String valueN) {
        this.networkMode = nonNull(valueN);
    }

    public void setValueP(String valueP) {
        this.mysdkIp = nonNull(valueP);
    }

    public void setValueQ(String valueQ) {
        this.pxmScreen = nonNull(valueQ);
    }

    public void setValueR(String valueR) {
        this.language = nonNull(valueR);
    }

    public void setValueS(String valueS) {
        this.country = nonNull(valueS);
    }

    public void setValueT(String valueT) {
        this.appName = nonNull(valueT);
    }

    /**
     * Writes msgId without nonNull, so a null argument stays null.
     */
    public void setCallback(String callback) {
        this.msgId = callback;
    }

    /**
     * Returns "" for null and any other string unchanged. It is final, so subclasses keep this
     * mapping.
     */
    public final String nonNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * Like setCallback, keeps a null argument as it is.
     */
    public void setToken(String token) {
        this.accessToken = token;
    }
}
