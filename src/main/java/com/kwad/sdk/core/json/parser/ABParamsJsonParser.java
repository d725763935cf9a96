/*
 * Converts ABParams to and from JSON under decoded key names, reached through the JsonConverter
 * overrides that cast the model to ABParams. Reading sets every field, so missing int keys become
 * 0 and missing strings become empty. Writing skips any field that is 0 or empty, so default
 * values round-trip as absent keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ABParamsJsonParser implements JsonConverter {
    public static void readParams(ABParams abParams, JSONObject json) {
        // A null object leaves every field as it was instead of resetting it.
        if (json == null) {
            return;
        }
        abParams.videoBlackAreaClick = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        abParams.videoBlackAreaNewStyle = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        abParams.drawActionBarTimes = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (abParams.drawActionBarTimes == JSONObject.NULL) {
            abParams.drawActionBarTimes = "";
        }
        abParams.showVideoAtH5 = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        abParams.playableStyle = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject writeParams(ABParams abParams, JSONObject json) {
        if (json == null) {
            // A null target gets a new object. Otherwise keys are added to the given object, and
            // that same object is returned.
            json = new JSONObject();
        }
        // Zero counts as unset, so a real 0 is not written, and reading it back still yields 0
        // through optInt.
        if (abParams.videoBlackAreaClick != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), abParams.videoBlackAreaClick);
        }
        if (abParams.videoBlackAreaNewStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), abParams.videoBlackAreaNewStyle);
        }
        if (abParams.drawActionBarTimes != null && !abParams.drawActionBarTimes.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), abParams.drawActionBarTimes);
        }
        if (abParams.showVideoAtH5 != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), abParams.showVideoAtH5);
        }
        if (abParams.playableStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), abParams.playableStyle);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if any other model type is passed.
        readParams((ABParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeParams((ABParams) model, json);
    }
}
