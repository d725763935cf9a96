/*
 * Maps the advertiser details held in AdInfo.AdvertiserInfo to and from JSON. The static parseJson
 * reads ten fields: seven strings, the long userId, the int fansCount and the boolean followed.
 * The static toJson writes each field back only when it differs from the value parseJson gives for
 * a missing key, so a round trip keeps every value except that a null string comes back as "". The
 * JsonConverter overrides cast the JsonModel and delegate to these two methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdvertiserInfoJsonHelper implements JsonConverter {
    /**
     * A null object returns with nothing changed. Otherwise a missing key yields 0 for userId and
     * fansCount, false for followed and "" for each string field.
     */
    public static void parseJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        if (json == null) {
            return;
        }

        advertiserInfo.userId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        advertiserInfo.userName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (advertiserInfo.userName == JSONObject.NULL) {
            advertiserInfo.userName = "";
        }

        advertiserInfo.rawUserName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (advertiserInfo.rawUserName == JSONObject.NULL) {
            advertiserInfo.rawUserName = "";
        }

        advertiserInfo.userGender = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (advertiserInfo.userGender == JSONObject.NULL) {
            advertiserInfo.userGender = "";
        }

        advertiserInfo.portraitUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (advertiserInfo.portraitUrl == JSONObject.NULL) {
            advertiserInfo.portraitUrl = "";
        }

        advertiserInfo.adAuthorText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (advertiserInfo.adAuthorText == JSONObject.NULL) {
            advertiserInfo.adAuthorText = "";
        }

        advertiserInfo.authorIconGuide = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (advertiserInfo.authorIconGuide == JSONObject.NULL) {
            advertiserInfo.authorIconGuide = "";
        }

        advertiserInfo.followed = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // fansCount is read as an int, so a number in the JSON beyond int range does not keep its
        // value here.
        advertiserInfo.fansCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        advertiserInfo.brief = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (advertiserInfo.brief == JSONObject.NULL) {
            advertiserInfo.brief = "";
        }
    }

    /**
     * Writes into the given object or a new one. A field at its default (0, false, null or "") is
     * skipped, so if the caller supplies an object that already has a key for that field, the old
     * value stays.
     */
    public static JSONObject toJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Example: with userId 0 and fansCount 0, both keys are left out, and parsing the result
        // sets both back to 0.
        if (advertiserInfo.userId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.userId);
        }

        if (advertiserInfo.userName != null && !advertiserInfo.userName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.userName);
        }

        if (advertiserInfo.rawUserName != null && !advertiserInfo.rawUserName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.rawUserName);
        }

        if (advertiserInfo.userGender != null && !advertiserInfo.userGender.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.userGender);
        }

        if (advertiserInfo.portraitUrl != null && !advertiserInfo.portraitUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.portraitUrl);
        }

        if (advertiserInfo.adAuthorText != null && !advertiserInfo.adAuthorText.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.adAuthorText);
        }

        if (advertiserInfo.authorIconGuide != null && !advertiserInfo.authorIconGuide.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.authorIconGuide);
        }

        // Only true is written; false is what optBoolean restores when the key is absent.
        if (advertiserInfo.followed) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.followed);
        }

        if (advertiserInfo.fansCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.fansCount);
        }

        if (advertiserInfo.brief != null && !advertiserInfo.brief.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.brief);
        }

        return result;
    }

    /**
     * The casts here and in toJson throw ClassCastException for a model of another type.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AdvertiserInfoJsonHelper.parseJson(((AdInfo.AdvertiserInfo) model), json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return AdvertiserInfoJsonHelper.toJson(((AdInfo.AdvertiserInfo) model), json);
    }
}
