/*
 * Converts a WebViewStatusInfo model to and from JSON as a single int status under a key produced
 * by StringDecoder.decode. parseJson and toJson cast the generic model and pass it to the static
 * methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.model.WebViewStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewStatusInfoParser implements JsonConverter {
    public static void readWebViewStatusInfo(WebViewStatusInfo webViewStatusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric, so a read always overwrites
        // status.
        webViewStatusInfo.status = jsonObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static JSONObject writeWebViewStatusInfo(WebViewStatusInfo webViewStatusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A status of 0 is left out, so reading the result back yields 0 again. For example,
        // status 2 writes one key and status 0 writes none.
        int status = webViewStatusInfo.status;
        if (status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), status);
        }
        return jsonObject;
    }

    /**
     * Throws ClassCastException for any model that is not a WebViewStatusInfo.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readWebViewStatusInfo((WebViewStatusInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeWebViewStatusInfo((WebViewStatusInfo) jsonModel, jsonObject);
    }
}
