/*
 * Converts an error model to and from a JSONObject holding four fields (a message, a code, a
 * reason and a sub-code), with keys produced by StringDecoder.decode. Strings are left out when
 * null or empty and ints when zero. readFromJson restores absent keys as "" and 0, so those
 * defaults round-trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.ErrorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ErrorInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((ErrorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((ErrorInfo) jsonModel, json);
    }

    /**
     * A null json leaves the model as it was. Otherwise all four fields are reassigned, so an
     * absent key clears a value set earlier.
     */
    public static void readFromJson(ErrorInfo errorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        errorInfo.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorInfo.errorMsg == JSONObject.NULL) {
            errorInfo.errorMsg = "";
        }
        errorInfo.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorInfo.errorReason = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorInfo.errorReason == JSONObject.NULL) {
            errorInfo.errorReason = "";
        }
        errorInfo.subCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes into the given object, or a new one when json is null, and returns it. An errorCode
     * or subCode of 0 produces no key.
     */
    public static JSONObject writeToJson(ErrorInfo errorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (errorInfo.errorMsg != null && !errorInfo.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.errorMsg);
        }
        if (errorInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.errorCode);
        }
        if (errorInfo.errorReason != null && !errorInfo.errorReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.errorReason);
        }
        if (errorInfo.subCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.subCode);
        }
        return json;
    }
}
