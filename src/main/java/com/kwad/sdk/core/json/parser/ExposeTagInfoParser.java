/*
 * Maps the one text field of AdStyleInfo.ExposeTagInfo to and from a JSONObject. The field is
 * written only when non-empty and read with optString, so an absent key becomes "". The overrides
 * cast the JsonModel to ExposeTagInfo and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ExposeTagInfoParser implements JsonConverter {

    public ExposeTagInfoParser() {

    }

    public static JSONObject toJson(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String text = exposeTagInfo.text;
        if (text != null && !text.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), exposeTagInfo.text);
        }

        return json;
    }

    /**
     * A null source returns early and keeps whatever text the model already held; otherwise text
     * is always replaced.
     */
    public static void fromJson(AdStyleInfo.ExposeTagInfo json, JSONObject exposeTagInfo) {
        if (exposeTagInfo == null) {
            return;
        }
        json.text = exposeTagInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.text == JSONObject.NULL) {
            json.text = "";
        }

    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdStyleInfo.ExposeTagInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo.ExposeTagInfo) model, json);
    }

}
