/*
 * Moves the two int range bounds of a FeedSlideConf between the object and a JSONObject, reading
 * both unconditionally and writing only the non-zero ones, with keys produced by
 * StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/** Reads and writes FeedSlideConf fields; toJson skips fields that hold default values. */
public final class FeedSlideConfParser implements JsonConverter {
    /**
     * Both bounds are assigned on each call with a non-null json, and a missing key sets a bound
     * to 0.
     */
    public static void fromJson(FeedSlideConf feedSlideConf, JSONObject json) {
        if (json == null) {
            return;
        }
        feedSlideConf.maxRange = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedSlideConf.minRange = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Zero bounds are omitted: maxRange 0 with minRange 5 yields only the minRange key, and
     * reading that back restores maxRange as 0.
     */
    public static JSONObject toJson(FeedSlideConf feedSlideConf, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (feedSlideConf.maxRange != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedSlideConf.maxRange);
        }
        if (feedSlideConf.minRange != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedSlideConf.minRange);
        }
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((FeedSlideConf) jsonModel, json);
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((FeedSlideConf) jsonModel, json);
    }
}
