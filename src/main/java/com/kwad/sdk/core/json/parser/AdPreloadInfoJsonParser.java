/*
 * Converts AdInfo.AdPreloadInfo to and from JSON under decoded key names, reached through the
 * JsonConverter overrides. Tips and validity period are read with decoded defaults and always
 * written. Preload id and type are written only when non-empty or non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdPreloadInfoJsonParser implements JsonConverter {
    public static void readPreloadInfo(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject object) {
        // A null object leaves the fields as they were.
        if (object == null) {
            return;
        }
        adPreloadInfo.preloadId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adPreloadInfo.preloadId == JSONObject.NULL) {
            adPreloadInfo.preloadId = "";
        }
        adPreloadInfo.preloadType = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Missing tips fall back to a decoded default string, and a missing validity period falls
        // back to a decoded string parsed as an integer.
        adPreloadInfo.preloadTips = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adPreloadInfo.validityPeriod = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    }

    public static JSONObject writePreloadInfo(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adPreloadInfo.preloadId != null && !adPreloadInfo.preloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adPreloadInfo.preloadId);
        }
        if (adPreloadInfo.preloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adPreloadInfo.preloadType);
        }
        // These two fields are written even when empty or zero, unlike the two fields above.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adPreloadInfo.preloadTips);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adPreloadInfo.validityPeriod);
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if any other model type is passed.
        readPreloadInfo((AdInfo.AdPreloadInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writePreloadInfo((AdInfo.AdPreloadInfo) model, json);
    }
}
