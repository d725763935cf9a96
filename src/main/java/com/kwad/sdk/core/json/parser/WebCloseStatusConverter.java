/*
 * Converts the interaction-success flag and close type of a WebCloseStatus to and from a
 * JSONObject, keyed by strings from StringDecoder.decode. fromJson fills both fields with
 * optBoolean and optInt, toJson writes only true and non-zero values, and the JsonConverter
 * methods cast and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebCloseStatusConverter implements JsonConverter {
    public static void fromJson(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optBoolean gives false when the key is absent, and it also accepts the strings "true" or
        // "false" in any case.
        webCloseStatus.interactSuccess = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webCloseStatus.closeType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // false is never written, so a reader that finds no key gets false back from optBoolean.
        if (webCloseStatus.interactSuccess) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webCloseStatus.interactSuccess);
        }
        if (webCloseStatus.closeType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webCloseStatus.closeType);
        }
        return jsonObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WebCloseStatus) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebCloseStatus) jsonModel, jsonObject);
    }
}
