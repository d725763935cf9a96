/*
 * Moves a boolean switch and an int display setting of a FullScreenVideoInfo between the object
 * and a JSONObject, using keys produced by StringDecoder.decode. fromJson assigns both fields from
 * JSON. toJson writes only a true switch and a non-zero int into the given or a new object,
 * matching the defaults fromJson uses for missing keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/** Reads and writes AdInfo.FullScreenVideoInfo fields; toJson skips fields that hold default values. */
public final class FullScreenVideoInfoParser implements JsonConverter {
    public static void fromJson(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false for a missing key and also accepts the strings "true" and "false"
        // in any letter case.
        fullScreenVideoInfo.fullScreenEndCardSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fullScreenVideoInfo.showLandingPage = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; false is omitted and reads back as optBoolean's default false.
        if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), fullScreenVideoInfo.fullScreenEndCardSwitch);
        }
        // showLandingPage 0 adds no key, while 1 is written and read back as 1.
        if (fullScreenVideoInfo.showLandingPage != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), fullScreenVideoInfo.showLandingPage);
        }
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.FullScreenVideoInfo) jsonModel, json);
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((AdInfo.FullScreenVideoInfo) jsonModel, json);
    }
}
