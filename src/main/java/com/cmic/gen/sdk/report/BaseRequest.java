package com.cmic.gen.sdk.report;

import java.net.URLEncoder;

import app.main.module.codec.StringDecoder;

public abstract class BaseRequest extends BaseInfo {
    public String appId;
    public String timestamp;
    public String signature;
    public String channel;
    public String encodedUrl;
    public String encodedPayload;
    public String encodedExtra;
    public String valueJ;
    public String valueK;
    public String valueL;
    public String valueM;
    public String valueN;
    public String valueO;
    public String valueP;
    public String valueQ;
    public String valueR;
    public String valueS;
    public String valueT;
    public String valueU;
    public String payload;
    public String callback;
    public String nonce;
    public String version;
    public String token;

    public BaseRequest() {
        this.appId = "";
        this.timestamp = "";
        this.signature = "";
        this.nonce = "";
        this.version = "";
        this.channel = "";
        this.encodedUrl = "";
        this.encodedPayload = "";
        this.encodedExtra = "";
        this.valueJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.valueK = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.valueL = "";
        this.valueM = "";
        this.valueN = "";
        this.valueO = "";
        this.valueP = "";
        this.valueQ = "";
        this.valueR = "";
        this.valueS = "";
        this.valueT = "";
        this.valueU = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.payload = "";
        this.callback = "";
        this.token = "";
    }

    @Override
    public String getSignature() {
        return signature;
    }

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
        this.signature = nonNull(signature);
    }

    public void setVersion(String version) {
        this.version = nonNull(version);
    }

    public void setChannel(String channel) {
        this.channel = nonNull(channel);
    }

    public void setEncodedUrl(String encodedUrl) {
        this.encodedUrl = URLEncoder.encode(nonNull(encodedUrl));
    }

    public void setEncodedPayload(String encodedPayload) {
        this.encodedPayload = URLEncoder.encode(nonNull(encodedPayload));
    }

    public void setEncodedExtra(String encodedExtra) {
        this.encodedExtra = URLEncoder.encode(nonNull(encodedExtra));
    }

    public void setValueJ(String valueJ) {
        this.valueJ = nonNull(valueJ);
    }

    public void setValueK(String valueK) {
        this.valueK = nonNull(valueK);
    }

    public void setValueM(String valueM) {
        this.valueM = nonNull(valueM);
    }

    public void setValueN(String valueN) {
        this.valueN = nonNull(valueN);
    }

    public void setValueP(String valueP) {
        this.valueP = nonNull(valueP);
    }

    public void setValueQ(String valueQ) {
        this.valueQ = nonNull(valueQ);
    }

    public void setValueR(String valueR) {
        this.valueR = nonNull(valueR);
    }

    public void setValueS(String valueS) {
        this.valueS = nonNull(valueS);
    }

    public void setValueT(String valueT) {
        this.valueT = nonNull(valueT);
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public final String nonNull(String str) {
        return str == null ? "" : str;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
