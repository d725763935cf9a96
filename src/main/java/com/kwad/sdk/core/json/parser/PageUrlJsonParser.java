/*
 * Reads and writes the single page URL field of a page-URL model against a JSONObject, under a key
 * that StringDecoder produces at run time. The JsonConverter overrides cast the generic model and
 * call the static fillFromJson and toJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PageUrlJsonParser implements JsonConverter {
    public static void fillFromJson(com.kwad.components.core.webview.handler.model.PageUrlInfo pageUrlInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives optString's empty-string default, so pageUrl is not null after
        // parsing a non-null object.
        pageUrlInfo.pageUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pageUrlInfo.pageUrl == JSONObject.NULL) {
            pageUrlInfo.pageUrl = "";
        }
    }

    public static JSONObject toJson(com.kwad.components.core.webview.handler.model.PageUrlInfo pageUrlInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String str = pageUrlInfo.pageUrl;
        // A null or empty URL is left out rather than written as an empty value. It then reads
        // back as the empty string.
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), pageUrlInfo.pageUrl);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((com.kwad.components.core.webview.handler.model.PageUrlInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.components.core.webview.handler.model.PageUrlInfo) model, json);
    }
}
