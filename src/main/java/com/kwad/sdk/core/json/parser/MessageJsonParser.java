/*
 * Converts a MessageInfo to and from a JSONObject holding one string field. The JsonConverter
 * overrides cast the generic JsonModel and hand it to the static methods, which callers can also
 * use directly.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.MessageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class MessageJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A JsonModel that is not a MessageInfo throws ClassCastException here.
        parseJson((MessageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((MessageInfo) jsonModel, json);
    }

    public static void parseJson(MessageInfo messageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives optString's fallback, an empty string.
        messageInfo.message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (messageInfo.message == JSONObject.NULL) {
            messageInfo.message = "";
        }
    }

    public static JSONObject toJson(MessageInfo messageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty message is left out. Parsing the output back gives an empty string, so
        // empty survives a round trip but null does not.
        if (!(messageInfo.message == null || messageInfo.message.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), messageInfo.message);
        }
        return json;
    }
}
