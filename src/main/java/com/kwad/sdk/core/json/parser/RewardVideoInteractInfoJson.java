/*
 * Converts an AdMatrixInfo.RewardVideoInteractInfo to and from a JSONObject, with each key taken
 * from StringDecoder.decode. The JsonConverter methods cast the model and delegate to the two
 * static methods. Five int timing and limit fields take their parse defaults from decoded strings
 * and are always written on build. The style field and the string fields are skipped when they are
 * 0, null or empty. The nested styleInfo is parsed into a newly created AdMatrixInfo.StyleInfo and
 * written back through JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardVideoInteractInfoJson implements JsonConverter {

    /**
     * Overwrites the listed fields and styleInfo from json. A null json returns with nothing
     * changed, and a null rewardVideoInteractInfo with a non-null json throws
     * NullPointerException.
     */
    public static void parseRewardVideoInteractInfo(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject json) {
        if (null == json) {
            return;
        }
        rewardVideoInteractInfo.templateId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rewardVideoInteractInfo.templateId == JSONObject.NULL) {
            rewardVideoInteractInfo.templateId = "";
        }
        // The fallback comes from Integer.parseInt on a decoded string, and it is evaluated before
        // optInt runs. So a decoded value that is not a base-10 integer throws
        // NumberFormatException even when the key is present in json.
        rewardVideoInteractInfo.showTime = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        rewardVideoInteractInfo.duration = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        rewardVideoInteractInfo.rewardTime = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        rewardVideoInteractInfo.intervalShow = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        rewardVideoInteractInfo.dayMaxLimit = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Unlike the five fields above, style falls back to 0 when its key is absent or not
        // numeric.
        rewardVideoInteractInfo.style = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardVideoInteractInfo.successfulMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rewardVideoInteractInfo.successfulMsg == JSONObject.NULL) {
            rewardVideoInteractInfo.successfulMsg = "";
        }
        rewardVideoInteractInfo.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rewardVideoInteractInfo.errorMsg == JSONObject.NULL) {
            rewardVideoInteractInfo.errorMsg = "";
        }
        // Every parse replaces any earlier styleInfo with a new one, even when the nested object
        // is missing. In that case optJSONObject passes null, and StyleInfo.parseJson decides what
        // follows.
        rewardVideoInteractInfo.styleInfo = new AdMatrixInfo.StyleInfo();
        rewardVideoInteractInfo.styleInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Fills json, or a new object when json is null, and returns it. Keys already in the passed
     * object are never removed, so skipped empty fields keep any value they held there.
     */
    public static JSONObject buildRewardVideoInteractJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject json) {
        if (null == json) {
            json = new JSONObject();
        }
        if (null != rewardVideoInteractInfo.templateId
                && !rewardVideoInteractInfo.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.templateId);
        }
        // These five are written without a zero check because omitting one would make parse
        // substitute its decoded default for the stored value. Writing a showTime of 0, for
        // example, keeps it 0 on the way back.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.showTime);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.duration);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.rewardTime);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.intervalShow);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.dayMaxLimit);
        // A style of 0 is omitted, which matches the 0 that optInt returns on parse when the key
        // is absent.
        if (rewardVideoInteractInfo.style != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.style);
        }
        // Null and empty messages both read back as an empty string, so skipping them loses
        // nothing on a round trip.
        if (null != rewardVideoInteractInfo.successfulMsg
                && !rewardVideoInteractInfo.successfulMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.successfulMsg);
        }
        if (null != rewardVideoInteractInfo.errorMsg
                && !rewardVideoInteractInfo.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.errorMsg);
        }
        // Hands styleInfo to JsonUtils.putModel with no null check, so a model that was never
        // parsed is passed as null.
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardVideoInteractInfo.styleInfo);
        return json;
    }

    /**
     * Casts to AdMatrixInfo.RewardVideoInteractInfo, so any other JsonModel subtype throws
     * ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel1, JSONObject jsonObject) {
        parseRewardVideoInteractInfo((AdMatrixInfo.RewardVideoInteractInfo) jsonModel1, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel1, JSONObject jsonObject) {
        return buildRewardVideoInteractJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel1, jsonObject);
    }

}
