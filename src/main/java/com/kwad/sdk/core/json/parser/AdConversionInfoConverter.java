/*
 * Converts an AdInfo.AdConversionInfo model to and from a JSONObject field by field, and each key
 * comes from StringDecoder.decode. The JsonConverter instance methods cast the generic JsonModel
 * and hand off to the static methods, so callers that hold only a JsonModel run the same code.
 * parseJson reads with org.json's opt getters, so an absent key yields a default rather than an
 * exception, and it builds nested models by calling their own parseJson. toJson mostly writes only
 * non-empty, non-zero or true values, but passes a few fields to JsonUtils every time.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Has no fields, so every method works only on the model and JSON object it is given.
 */
public final class AdConversionInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if the model is not an AdInfo.AdConversionInfo.
        parseJson((AdInfo.AdConversionInfo) model, json);
    }

    /**
     * The model must be non-null, since every field is assigned on it. A field whose key is absent
     * is overwritten with the getter's default and does not keep its earlier value.
     */
    public static void parseJson(AdInfo.AdConversionInfo adConversionInfo, JSONObject json) {
        // A null source leaves the model untouched, including its list and nested models.
        if (json == null) {
            return;
        }
        // optString gives "" when the key is absent, so this field is never null after parsing.
        adConversionInfo.h5Url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.h5Url == JSONObject.NULL) {
            adConversionInfo.h5Url = "";
        }
        // optInt gives 0 when the key is absent or the value is not numeric.
        adConversionInfo.h5Type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adConversionInfo.deeplinkUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.deeplinkUrl == JSONObject.NULL) {
            adConversionInfo.deeplinkUrl = "";
        }
        // A fresh list replaces the old one on each call, so parsing twice does not pile up items.
        adConversionInfo.deeplinkConf = new ArrayList();
        // optJSONArray gives null when the key is absent or holds no array, and the list then
        // stays empty rather than null.
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo = new AdInfo.AdConversionInfo.DeeplinkItemInfo();
                // Each element yields one item whether or not it is an object, so a 3-element
                // array always gives a 3-item list.
                deeplinkItemInfo.parseJson(array.optJSONObject(i));
                adConversionInfo.deeplinkConf.add(deeplinkItemInfo);
            }
        }
        adConversionInfo.deeplinkExtra = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.deeplinkExtra == JSONObject.NULL) {
            adConversionInfo.deeplinkExtra = "";
        }
        adConversionInfo.appDownloadUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.appDownloadUrl == JSONObject.NULL) {
            adConversionInfo.appDownloadUrl = "";
        }
        adConversionInfo.marketUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.marketUrl == JSONObject.NULL) {
            adConversionInfo.marketUrl = "";
        }
        adConversionInfo.supportThirdDownload = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the plain optInt calls, an absent key falls back to a default parsed from a
        // decoded string, and new Integer throws NumberFormatException if that string is not
        // numeric.
        adConversionInfo.retryH5TimeStep = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        adConversionInfo.playableUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.playableUrl == JSONObject.NULL) {
            adConversionInfo.playableUrl = "";
        }
        // The nested object is created before parsing, so this field is non-null afterwards even
        // when the key is absent.
        adConversionInfo.playableStyleInfo = new AdInfo.PlayableStyleInfo();
        adConversionInfo.playableStyleInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adConversionInfo.smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
        adConversionInfo.smallAppJumpInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adConversionInfo.webUriSourceType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adConversionInfo.callbackUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.callbackUrl == JSONObject.NULL) {
            adConversionInfo.callbackUrl = "";
        }
        adConversionInfo.callbackUrlInfo = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConversionInfo.callbackUrlInfo == JSONObject.NULL) {
            adConversionInfo.callbackUrlInfo = "";
        }
        // optBoolean gives false when the key is absent.
        adConversionInfo.blockCallbackIfSpam = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adConversionInfo.needDeeplinkReplaceAdapta = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adConversionInfo.h5DeeplinkLimitedTimeMs = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        adConversionInfo.playableDeeplinkLimitedTimeMs = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        adConversionInfo.isSupportKeepPlaying = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // As with the int fields above, an absent key takes a default parsed from a decoded string
        // through new Long.
        adConversionInfo.keepPlayingBackOffTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
    }

    /**
     * When json is non-null, that same object is changed and returned, so keys already in it stay
     * unless they are overwritten here. The model must be non-null.
     */
    public static JSONObject toJson(AdInfo.AdConversionInfo adConversionInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Strings are written only when they are non-null and non-empty. An h5Url of "" adds no
        // key, and parseJson reads the missing key back as "".
        if (!(adConversionInfo.h5Url == null || adConversionInfo.h5Url.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.h5Url);
        }
        // Ints are written only when non-zero, and parseJson reads a missing key back as 0, so the
        // value survives the round trip.
        if (adConversionInfo.h5Type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.h5Type);
        }
        if (!(adConversionInfo.deeplinkUrl == null || adConversionInfo.deeplinkUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.deeplinkUrl);
        }
        // The list is passed on every time, whether it is empty or not.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.deeplinkConf);
        if (!(adConversionInfo.deeplinkExtra == null || adConversionInfo.deeplinkExtra.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.deeplinkExtra);
        }
        if (!(adConversionInfo.appDownloadUrl == null || adConversionInfo.appDownloadUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.appDownloadUrl);
        }
        if (!(adConversionInfo.marketUrl == null || adConversionInfo.marketUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.marketUrl);
        }
        if (adConversionInfo.supportThirdDownload != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.supportThirdDownload);
        }
        // Passed even when it is 0, because leaving it out would make parseJson use its decoded
        // default instead of the stored value.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.retryH5TimeStep);
        if (!(adConversionInfo.playableUrl == null || adConversionInfo.playableUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.playableUrl);
        }
        // Both nested models go to putJsonModel every time, without the emptiness check used for
        // the strings.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.playableStyleInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.smallAppJumpInfo);
        if (adConversionInfo.webUriSourceType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.webUriSourceType);
        }
        if (!(adConversionInfo.callbackUrl == null || adConversionInfo.callbackUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.callbackUrl);
        }
        if (!(adConversionInfo.callbackUrlInfo == null || adConversionInfo.callbackUrlInfo.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.callbackUrlInfo);
        }
        // Booleans are written only when true, and optBoolean reads the missing key back as false.
        if (adConversionInfo.blockCallbackIfSpam) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.blockCallbackIfSpam);
        }
        if (adConversionInfo.needDeeplinkReplaceAdapta) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.needDeeplinkReplaceAdapta);
        }
        // Like retryH5TimeStep, both time limits are always passed, so parseJson never has to fall
        // back to their decoded defaults.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.h5DeeplinkLimitedTimeMs);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.playableDeeplinkLimitedTimeMs);
        if (adConversionInfo.isSupportKeepPlaying) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.isSupportKeepPlaying);
        }
        // Always passed, matching the decoded default that parseJson uses when the key is absent.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adConversionInfo.keepPlayingBackOffTime);
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if the model is not an AdInfo.AdConversionInfo.
        return toJson((AdInfo.AdConversionInfo) model, json);
    }
}
