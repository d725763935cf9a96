/*
 * Maps an AdBid record to and from a JSONObject. fromJson copies five fields out of an object, and
 * toJson writes them back. The two JsonConverter overrides let generic callers holding any
 * JsonModel reach these static methods. Each key comes from a StringDecoder.decode call at its
 * point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdBidJsonParser implements JsonConverter {
    /**
     * A null json leaves the bid untouched. Otherwise every field is overwritten, with org.json's
     * opt getters giving 0 or an empty string when a key is absent or cannot be converted.
     */
    public static void fromJson(AdBid bid, JSONObject json) {
        if (json == null) {
            return;
        }
        bid.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bid.ecpm = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bid.bidEcpm = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bid.winNoticeUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bid.winNoticeUrl == JSONObject.NULL) {
            bid.winNoticeUrl = "";
        }
        bid.materialId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bid.materialId == JSONObject.NULL) {
            bid.materialId = "";
        }
    }

    /**
     * Fills the given object, or a new one when json is null, and returns it. Zero numbers and
     * null or empty strings are left out, and reading a missing key back gives 0 or "" for them
     * anyway.
     */
    public static JSONObject toJson(AdBid bid, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (bid.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), bid.creativeId);
        }
        if (bid.ecpm != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), bid.ecpm);
        }
        if (bid.bidEcpm != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), bid.bidEcpm);
        }
        if (bid.winNoticeUrl != null && !bid.winNoticeUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), bid.winNoticeUrl);
        }
        if (bid.materialId != null && !bid.materialId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), bid.materialId);
        }
        return json;
    }

    /**
     * The cast throws ClassCastException if the model is not an AdBid.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdBid) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdBid) model, json);
    }
}
