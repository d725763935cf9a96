/*
 * Reads and writes three int type codes of an AdInfo.UnDownloadRegionConf: material jump, action
 * bar and describe bar. UnDownloadConfJsonParser holds this model as the nested field of its
 * parent.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class UnDownloadRegionConfJsonParser implements JsonConverter {
    /**
     * Returns early on a null json, keeping prior values. Otherwise each optInt gives 0 for a
     * missing or non-numeric key. For example, an object holding only the action bar value yields
     * 0 for the other two.
     */
    public static void fromJson(AdInfo.UnDownloadRegionConf conf, JSONObject json) {
        if (json == null) {
            return;
        }
        conf.materialJumpType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        conf.actionBarType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        conf.describeBarType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each code is written only when nonzero. A conf with all three at 0 gives an empty new
     * object, or leaves a passed-in object unchanged.
     */
    public static JSONObject toJson(AdInfo.UnDownloadRegionConf conf, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (conf.materialJumpType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), conf.materialJumpType);
        }
        if (conf.actionBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), conf.actionBarType);
        }
        if (conf.describeBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), conf.describeBarType);
        }
        return json;
    }

    /**
     * The cast fails with ClassCastException when the model is of another type.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdInfo.UnDownloadRegionConf) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.UnDownloadRegionConf) model, json);
    }
}
