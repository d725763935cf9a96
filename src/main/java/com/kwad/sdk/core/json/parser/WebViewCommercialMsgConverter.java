/*
 * Maps a WebViewCommercialMsg to and from a JSONObject: four string fields, two nested JSONObjects
 * and a double rate, each under a key from StringDecoder.decode. fromJson reads every field when
 * the object is non-null. toJson skips null or empty strings and a zero rate, but always writes
 * the two nested objects. The JsonConverter overrides cast and delegate to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewCommercialMsgConverter implements JsonConverter {
    public static void fromJson(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string when the key is missing, so category is not null after
        // this line.
        webViewCommercialMsg.category = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webViewCommercialMsg.category == JSONObject.NULL) {
            webViewCommercialMsg.category = "";
        }
        webViewCommercialMsg.tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webViewCommercialMsg.tag == JSONObject.NULL) {
            webViewCommercialMsg.tag = "";
        }
        // optJSONObject yields null when the key is absent or its value is not a JSON object, so
        // msg and extraParam may be null afterwards.
        webViewCommercialMsg.msg = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webViewCommercialMsg.extraParam = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webViewCommercialMsg.eventId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webViewCommercialMsg.eventId == JSONObject.NULL) {
            webViewCommercialMsg.eventId = "";
        }
        // A missing or non-numeric rate becomes NaN, not 0.0.
        webViewCommercialMsg.rate = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webViewCommercialMsg.suffixRatio = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webViewCommercialMsg.suffixRatio == JSONObject.NULL) {
            webViewCommercialMsg.suffixRatio = "";
        }
    }

    public static JSONObject toJson(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String category = webViewCommercialMsg.category;
        // Both null and "" count as unset here, so an empty category read back by fromJson stays
        // empty.
        if (category != null && !category.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewCommercialMsg.category);
        }
        String tag = webViewCommercialMsg.tag;
        if (tag != null && !tag.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewCommercialMsg.tag);
        }
        // msg and extraParam are passed on without a null check; what happens for null is left to
        // JsonUtils.putValue.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewCommercialMsg.msg);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewCommercialMsg.extraParam);
        String eventId = webViewCommercialMsg.eventId;
        if (eventId != null && !eventId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewCommercialMsg.eventId);
        }
        double rate = webViewCommercialMsg.rate;
        if (rate != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
        }
        String suffixRatio = webViewCommercialMsg.suffixRatio;
        if (suffixRatio != null && !suffixRatio.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewCommercialMsg.suffixRatio);
        }
        return jsonObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WebViewCommercialMsg) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast picks the static overload; a model of any other JsonModel subtype throws
        // ClassCastException here.
        return toJson((WebViewCommercialMsg) jsonModel, jsonObject);
    }
}
