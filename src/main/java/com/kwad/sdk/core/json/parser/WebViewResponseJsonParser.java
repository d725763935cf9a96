/*
 * Converts a webview resource response model to and from a JSONObject. The model holds an int
 * status, three strings for content encoding, MIME type and reason, and a nested header object.
 * The scalar fields use opt getters and are written only when non-zero or non-empty. The header is
 * handled by its own parseJson and by JsonUtils.putJsonModel. Keys are produced at run time by
 * StringDecoder, and the JsonConverter overrides cast the generic model and call the static
 * methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewResponseJsonParser implements JsonConverter {
    public static void fillFromJson(com.kwad.sdk.core.webview.resource.model.WebViewResponse response, JSONObject json) {
        if (json == null) {
            return;
        }
        // Status uses optInt, so a missing value, or one that cannot be read as a number, becomes
        // 0.
        response.status = json.optInt(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        response.contentEncoding = json.optString(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        if (response.contentEncoding == JSONObject.NULL) {
            response.contentEncoding = "";
        }
        response.mimeType = json.optString(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        if (response.mimeType == JSONObject.NULL) {
            response.mimeType = "";
        }
        response.reason = json.optString(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        if (response.reason == JSONObject.NULL) {
            response.reason = "";
        }
        // A fresh header replaces any earlier one on every parse, so a reused response does not
        // keep the headers of a previous object. optJSONObject passes null when the key is missing
        // or holds no object, and the header's parseJson decides what happens then.
        response.header = new com.kwad.sdk.core.webview.resource.model.WebViewResponseHeader();
        response.header.parseJson(
                json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(com.kwad.sdk.core.webview.resource.model.WebViewResponse response, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 is omitted. Reading that output back with optInt restores 0, so zero
        // survives the round trip.
        int status = response.status;
        if (status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        }
        String str = response.contentEncoding;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder
                    .decode(new byte[]{}, new byte[]{}), response.contentEncoding);
        }
        String str2 = response.mimeType;
        if (str2 != null && !str2.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), response.mimeType);
        }
        String str3 = response.reason;
        if (str3 != null && !str3.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), response.reason);
        }
        // The header is passed on with no null check, so what is written for a null header depends
        // on JsonUtils.putJsonModel.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), response.header);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((com.kwad.sdk.core.webview.resource.model.WebViewResponse) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.sdk.core.webview.resource.model.WebViewResponse) model, json);
    }
}
