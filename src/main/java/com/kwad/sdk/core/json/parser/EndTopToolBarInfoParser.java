/*
 * Converts the call-button description and reward icon URL of EndTopToolBarInfo between the model
 * and a JSONObject. toJson writes a string only when it is non-null and non-empty. fromJson fills
 * both fields with optString, which gives "" for a missing key, so null and empty fields both come
 * back as "". The JsonConverter overrides cast the JsonModel and delegate to these statics.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class EndTopToolBarInfoParser implements JsonConverter {

    /**
     * Writes into the caller's object when one is given, else into a new one, and returns
     * whichever it used; endTopToolBarInfo must be non-null.
     */
    public static JSONObject toJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String callButtonDescription = endTopToolBarInfo.callButtonDescription;
        if (callButtonDescription != null && !callButtonDescription.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), endTopToolBarInfo.callButtonDescription);
        }

        String rewardIconUrl = endTopToolBarInfo.rewardIconUrl;
        if (rewardIconUrl != null && !rewardIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), endTopToolBarInfo.rewardIconUrl);
        }

        return json;
    }

    /**
     * Fills json, the model, from endTopToolBarInfo, the source. The two fields are read
     * independently, so a source holding only rewardIconUrl leaves callButtonDescription as "".
     */
    public static void fromJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo json, JSONObject endTopToolBarInfo) {
        if (endTopToolBarInfo == null) {
            return;
        }
        json.callButtonDescription = endTopToolBarInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.callButtonDescription == JSONObject.NULL) {
            json.callButtonDescription = "";
        }
        json.rewardIconUrl = endTopToolBarInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.rewardIconUrl == JSONObject.NULL) {
            json.rewardIconUrl = "";
        }

    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) model, json);
    }

}
