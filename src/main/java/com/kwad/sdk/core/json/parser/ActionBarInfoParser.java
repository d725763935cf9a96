/*
 * Copies an ActionBarInfoNew's maxTimeOut and cardType between the model and a JSONObject, each
 * under a key produced at run time by StringDecoder.decode. The static methods hold the logic, and
 * the two JsonConverter overrides cast the generic JsonModel and delegate to them, so passing any
 * other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ActionBarInfoParser implements JsonConverter {
    public static void parseJson(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt return 0 when the key is absent or not numeric, so a missing field
        // reads back as 0.
        actionBarInfoNew.maxTimeOut = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        actionBarInfoNew.cardType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null json gets a fresh object; otherwise the fields are added to the caller's object,
     * which is also the one returned.
     */
    public static JSONObject toJson(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are left out; because parsing turns an absent key into 0, a cardType of 0
        // still round-trips as 0.
        if (actionBarInfoNew.maxTimeOut != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), actionBarInfoNew.maxTimeOut);
        }
        if (actionBarInfoNew.cardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), actionBarInfoNew.cardType);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdMatrixInfo.ActionBarInfoNew) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.ActionBarInfoNew) jsonModel, json);
    }
}
