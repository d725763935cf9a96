/*
 * Copies a BlockErrorInfo to and from a JSONObject. parseFrom reads an error class, an error
 * message and fatal and recovered flags, each under a key produced by StringDecoder.decrypt, and
 * toJson writes them back under the same keys. The two JsonConverter overrides cast the generic
 * JsonModel and pass it to these static methods, so a model of any other type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.online.monitor.block.BlockErrorInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class BlockErrorParser implements JsonConverter {
    /**
     * A null json leaves every field of blockErrorInfo unchanged. Absent keys read as the org.json
     * defaults: empty string for text and false for the flags.
     */
    public static void parseFrom(BlockErrorInfo blockErrorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        blockErrorInfo.errorClass = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        if (blockErrorInfo.errorClass == JSONObject.NULL) {
            blockErrorInfo.errorClass = "";
        }
        blockErrorInfo.errorMsg = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        if (blockErrorInfo.errorMsg == JSONObject.NULL) {
            blockErrorInfo.errorMsg = "";
        }
        blockErrorInfo.isFatal = json.optBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        blockErrorInfo.isRecovered = json.optBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(BlockErrorInfo blockErrorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Empty strings and false flags are left out of the output. parseFrom fills in exactly
        // those values for absent keys, so a round trip still gives back the same model.
        if (blockErrorInfo.errorClass != null && !blockErrorInfo.errorClass.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockErrorInfo.errorClass);
        }
        if (blockErrorInfo.errorMsg != null && !blockErrorInfo.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockErrorInfo.errorMsg);
        }
        if (blockErrorInfo.isFatal) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockErrorInfo.isFatal);
        }
        if (blockErrorInfo.isRecovered) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockErrorInfo.isRecovered);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFrom((BlockErrorInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((BlockErrorInfo) model, json);
    }
}
