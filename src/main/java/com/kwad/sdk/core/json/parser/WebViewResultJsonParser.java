/*
 * Converts a webview JS result model to and from a JSONObject: an int result code, a message
 * string and a nested rectangle info object. The static fillFromJson and toJson do the mapping
 * under keys that StringDecoder produces at run time. The JsonConverter overrides cast the generic
 * model and delegate to them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewResultJsonParser implements JsonConverter {
    public static void fillFromJson(com.kwad.sdk.core.webview.js.model.WebViewJsonParams webViewJsonParams, JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing values fall back to 0 for resultCode and to the empty string for message.
        webViewJsonParams.resultCode = json.optInt(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        webViewJsonParams.message = json.optString(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        if (webViewJsonParams.message == JSONObject.NULL) {
            webViewJsonParams.message = "";
        }
        // A new rectInfo is created on each parse and filled from the nested object. optJSONObject
        // yields null when that key is absent or holds no object.
        webViewJsonParams.rectInfo = new com.kwad.sdk.core.webview.js.model.WebViewRectInfo();
        webViewJsonParams.rectInfo.parseJson(
                json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(com.kwad.sdk.core.webview.js.model.WebViewJsonParams webViewJsonParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A resultCode of 0 and a null or empty message are left out. The parse defaults turn them
        // back into 0 and the empty string.
        int resultCode = webViewJsonParams.resultCode;
        if (resultCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
        }
        String str = webViewJsonParams.message;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewJsonParams.message);
        }
        // rectInfo is handed to putJsonModel as it is, even when it is null.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(json, StringDecoder
                .decode(new byte[]{}, new byte[]{}), webViewJsonParams.rectInfo);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((com.kwad.sdk.core.webview.js.model.WebViewJsonParams) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.sdk.core.webview.js.model.WebViewJsonParams) model, json);
    }
}
