/*
 * Converts a CutRuleInfo model to and from JSON as three int fields, each under a key produced by
 * StringDecoder.decode. parseJson and toJson cast the generic model and pass it to the static
 * methods. Zero means unset: the reader gets 0 for a missing key, and the writer skips zeros.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo.CutRuleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CutRuleInfoParser implements JsonConverter {
    public static void readCutRuleInfo(CutRuleInfo cutRuleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 for an absent or non-numeric key, so all three fields are overwritten
        // and none keeps an earlier value.
        cutRuleInfo.picHeight = jsonObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        cutRuleInfo.viewTopMargin = jsonObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        cutRuleInfo.safeAreaHeight = jsonObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static JSONObject writeCutRuleInfo(CutRuleInfo cutRuleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example, picHeight 300, viewTopMargin 0 and safeAreaHeight 20 write only two keys.
        // Reading that object back gives viewTopMargin 0 again.
        int picHeight = cutRuleInfo.picHeight;
        if (picHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), picHeight);
        }
        int viewTopMargin = cutRuleInfo.viewTopMargin;
        if (viewTopMargin != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), viewTopMargin);
        }
        int safeAreaHeight = cutRuleInfo.safeAreaHeight;
        if (safeAreaHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), safeAreaHeight);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readCutRuleInfo((CutRuleInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeCutRuleInfo((CutRuleInfo) jsonModel, jsonObject);
    }
}
