/*
 * Copies three long timing values between an action-bar info model and a JSONObject. The static
 * read method fills the model from the object, and the static write method puts the same three
 * values back under the same decoded keys. parseJson and toJson are the interface entry points;
 * they cast the generic model and delegate to the static pair. A zero value is never written, and
 * a missing key reads back as zero through optLong, so a write-then-read round trip keeps all
 * three fields.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ActionBarInfoHolder implements JsonConverter {
    public static void readActionBarInfo(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject jSONObject) {
        // A null source leaves every field of the model unchanged rather than resetting it to
        // zero.
        if (jSONObject == null) {
            return;
        }
        actionBarInfo.translateBtnShowTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        actionBarInfo.lightBtnShowTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        actionBarInfo.cardShowTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject writeActionBarInfo(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // If the caller supplies an object, these keys are merged into it; if it is null, a
            // fresh object is created and returned instead.
            jSONObject = new JSONObject();
        }
        if (actionBarInfo.translateBtnShowTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), actionBarInfo.translateBtnShowTime);
        }
        if (actionBarInfo.lightBtnShowTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), actionBarInfo.lightBtnShowTime);
        }
        if (actionBarInfo.cardShowTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), actionBarInfo.cardShowTime);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Passing a model of any other class throws ClassCastException here.
        readActionBarInfo((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeActionBarInfo((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, jSONObject);
    }
}
