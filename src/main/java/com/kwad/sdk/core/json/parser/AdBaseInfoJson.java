/*
 * Converts an AdInfo.AdBaseInfo model to and from org.json objects field by field, getting every
 * JSON key from StringDecoder.decode at the point of use. parseJson15 overwrites the model's
 * fields from a JSONObject and fills the nested models (MaterialSize, ABParams, H5Config) by
 * calling their own parseJson. toJson walks the same fields in the same order and writes them into
 * a supplied or new JSONObject, skipping most default values. The two instance methods satisfy
 * JsonConverter by casting the generic JsonModel and passing it to these static methods. Parsing
 * and writing share no state beyond the model passed in.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Holds no fields, so one instance can serve any number of models; all the work is in the static
 * pair, and the interface methods only cast and forward.
 */
public final class AdBaseInfoJson implements JsonConverter {
    /**
     * Reads into an existing model in place. Every opt call returns a default (0, an empty string,
     * false) for a missing key, so a field absent from the JSON is reset rather than kept, and
     * parsing a sparse object over a filled model clears its other fields. A null model with a
     * non-null JSON throws NullPointerException at the first assignment.
     */
    public static void parseJson15(AdInfo.AdBaseInfo paramAdBaseInfo, JSONObject paramJSONObject) {
        // A null JSON leaves the model exactly as it was, unlike an empty JSON object, which
        // resets every field to its default.
        if (paramJSONObject == null) {
            return;
        }
        // org.json's optLong also accepts a numeric string and truncates a fractional number; a
        // missing or non-numeric value gives 0, which toJson later treats as not set.
        paramAdBaseInfo.creativeId = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.adSourceType = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing key yields an empty string here, and a number or boolean stored under the key
        // is turned into its text form.
        paramAdBaseInfo.liveStreamId = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.liveStreamId == JSONObject.NULL) {
                    paramAdBaseInfo.liveStreamId = "";
                }
        paramAdBaseInfo.universeLiveType = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.viewCount = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.sdkExtraData = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.sdkExtraData == JSONObject.NULL) {
                    paramAdBaseInfo.sdkExtraData = "";
                }
        paramAdBaseInfo.adDescription = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.adDescription == JSONObject.NULL) {
                    paramAdBaseInfo.adDescription = "";
                }
        paramAdBaseInfo.installAppLabel = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.installAppLabel == JSONObject.NULL) {
                    paramAdBaseInfo.installAppLabel = "";
                }
        paramAdBaseInfo.openAppLabel = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.openAppLabel == JSONObject.NULL) {
                    paramAdBaseInfo.openAppLabel = "";
                }
        paramAdBaseInfo.adMarkIcon = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.adMarkIcon == JSONObject.NULL) {
                    paramAdBaseInfo.adMarkIcon = "";
                }
        paramAdBaseInfo.adGrayMarkIcon = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.adGrayMarkIcon == JSONObject.NULL) {
                    paramAdBaseInfo.adGrayMarkIcon = "";
                }
        paramAdBaseInfo.adSourceDescription = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.adSourceDescription == JSONObject.NULL) {
                    paramAdBaseInfo.adSourceDescription = "";
                }
        paramAdBaseInfo.adOperationType = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.adActionDescription = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.adActionDescription == JSONObject.NULL) {
                    paramAdBaseInfo.adActionDescription = "";
                }
        paramAdBaseInfo.adActionBarColor = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.adActionBarColor == JSONObject.NULL) {
                    paramAdBaseInfo.adActionBarColor = "";
                }
        // optInt truncates fractional numbers, so a duration of 5.9 becomes 5.
        paramAdBaseInfo.adShowDuration = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.appName = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.appName == JSONObject.NULL) {
                    paramAdBaseInfo.appName = "";
                }
        paramAdBaseInfo.appIconUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.appIconUrl == JSONObject.NULL) {
                    paramAdBaseInfo.appIconUrl = "";
                }
        paramAdBaseInfo.appPackageName = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.appPackageName == JSONObject.NULL) {
                    paramAdBaseInfo.appPackageName = "";
                }
        // appScore is read with optInt, so a fractional score such as 4.5 is truncated to 4 and
        // written back by toJson as 4.
        paramAdBaseInfo.appScore = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.appDownloadCountDesc = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.appDownloadCountDesc == JSONObject.NULL) {
                    paramAdBaseInfo.appDownloadCountDesc = "";
                }
        paramAdBaseInfo.appCategory = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.appCategory == JSONObject.NULL) {
                    paramAdBaseInfo.appCategory = "";
                }
        paramAdBaseInfo.appVersion = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.appVersion == JSONObject.NULL) {
                    paramAdBaseInfo.appVersion = "";
                }
        paramAdBaseInfo.corporationName = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.corporationName == JSONObject.NULL) {
                    paramAdBaseInfo.corporationName = "";
                }
        // Read as a long, so sizes beyond the int range are kept whole.
        paramAdBaseInfo.packageSize = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The list is replaced on every parse, so a missing or non-array value leaves an empty
        // list rather than the previous images.
        paramAdBaseInfo.appImageUrl = new ArrayList<String>();
        // optJSONArray returns null when the key is missing or holds something other than an
        // array, hence the guard below.
        JSONArray localJSONArray = paramJSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (localJSONArray != null) {
            int i = 0;
            // Copies elements in array order; for example, an array of three URLs yields a list of
            // size 3 with element 0 first.
            for (; ; ) {
                if (i >= localJSONArray.length()) {
                    break;
                }
                // A string element is added as it is, while any other element type makes the cast
                // throw ClassCastException out of parseJson15, leaving every field after this
                // point unparsed.
                paramAdBaseInfo.appImageUrl.add((String) localJSONArray.opt(i));
                i += 1;
            }
        }
        // A fresh MaterialSize is assigned before parsing, so this field is non-null after
        // parseJson15 even when optJSONObject returns null for a missing or non-object value; what
        // parseJson does with that null is left to MaterialSize.
        paramAdBaseInfo.appImageSize = new AdInfo.MaterialSize();
        paramAdBaseInfo.appImageSize.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        paramAdBaseInfo.appDescription = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.appDescription == JSONObject.NULL) {
                    paramAdBaseInfo.appDescription = "";
                }
        paramAdBaseInfo.enableSkipAd = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the other numeric fields, the four cache settings pass an explicit fallback
        // instead of relying on the implicit 0. The fallback is built by parsing a decoded string
        // on every call, and text that is not a valid integer makes the Integer constructor throw
        // NumberFormatException before optInt runs.
        paramAdBaseInfo.adCacheSwitch = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        // Same pattern with Long for the one long-valued cache setting; the fallback text must fit
        // in a long.
        paramAdBaseInfo.adCacheSecond = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
        paramAdBaseInfo.adCacheStrategy = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        paramAdBaseInfo.adCacheSize = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        paramAdBaseInfo.skipSecond = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.ecpm = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.videoPlayedNS = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.videoPlayedNS == JSONObject.NULL) {
                    paramAdBaseInfo.videoPlayedNS = "";
                }
        paramAdBaseInfo.productName = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.productName == JSONObject.NULL) {
                    paramAdBaseInfo.productName = "";
                }
        // Created before the try so that mABParams is non-null whatever happens inside it, because
        // toJson dereferences it without a check.
        paramAdBaseInfo.mABParams = new ABParams();
        try {
            // The AB parameters arrive as JSON text inside a string value, not as a nested object,
            // so they are parsed in a second step; toJson mirrors this by writing the nested
            // object's toString(). A missing key gives an empty string, whose parse throws and is
            // caught below.
            paramAdBaseInfo.mABParams.parseJson(new JSONObject(paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        } catch (Exception exception) {
            // malformed AB params are ignored; the empty ABParams stays
        }
        // The three URLs follow the same string rule: a missing or empty value becomes an empty
        // string and is not written back by toJson.
        paramAdBaseInfo.showUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.showUrl == JSONObject.NULL) {
                    paramAdBaseInfo.showUrl = "";
                }
        paramAdBaseInfo.clickUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.clickUrl == JSONObject.NULL) {
                    paramAdBaseInfo.clickUrl = "";
                }
        paramAdBaseInfo.convUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (paramAdBaseInfo.convUrl == JSONObject.NULL) {
                    paramAdBaseInfo.convUrl = "";
                }
        paramAdBaseInfo.adAttributeType = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // As with appImageSize, a new H5Config is always assigned first, so the field is non-null
        // after parsing whatever the input holds.
        paramAdBaseInfo.apiExpParam = new AdInfo.H5Config();
        paramAdBaseInfo.apiExpParam.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // These four type and id fields share the int rule: missing or non-numeric values parse as
        // 0, which toJson then omits.
        paramAdBaseInfo.taskType = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.campaignType = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.itemType = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.industryFirstLevelId = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optBoolean accepts a JSON boolean or the string true in any letter case; anything else,
        // including a missing key, gives false.
        paramAdBaseInfo.extraClickReward = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paramAdBaseInfo.enableClientProofreadTime = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes into the caller's JSONObject when one is given, adding entries to it and returning
     * that same object, so several models can be merged into one; null makes it allocate a fresh
     * object. Zero numbers, null or empty strings and false booleans are left out. This
     * round-trips because parseJson15 reads a missing key back as exactly those defaults, except
     * that a null string comes back as an empty string.
     */
    public static JSONObject toJson(AdInfo.AdBaseInfo paramAdBaseInfo, JSONObject paramJSONObject) {
        // Declared as Object and cast at each use; it always holds a JSONObject.
        Object localObject = paramJSONObject;
        if (paramJSONObject == null) {
            localObject = new JSONObject();
        }
        // Example: creativeId 0 writes nothing, and parsing the result gives optLong's default 0
        // again; creativeId 42 is written as 42.
        if (paramAdBaseInfo.creativeId != 0L) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.creativeId);
        }
        if (paramAdBaseInfo.adSourceType != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adSourceType);
        }
        // Strings are compared to the empty string with equals, so a string of spaces is still
        // written.
        if ((paramAdBaseInfo.liveStreamId != null) && (!paramAdBaseInfo.liveStreamId.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.liveStreamId);
        }
        if (paramAdBaseInfo.universeLiveType != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.universeLiveType);
        }
        if (paramAdBaseInfo.viewCount != 0L) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.viewCount);
        }
        if ((paramAdBaseInfo.sdkExtraData != null) && (!paramAdBaseInfo.sdkExtraData.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.sdkExtraData);
        }
        if ((paramAdBaseInfo.adDescription != null) && (!paramAdBaseInfo.adDescription.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adDescription);
        }
        if ((paramAdBaseInfo.installAppLabel != null) && (!paramAdBaseInfo.installAppLabel.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.installAppLabel);
        }
        if ((paramAdBaseInfo.openAppLabel != null) && (!paramAdBaseInfo.openAppLabel.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.openAppLabel);
        }
        if ((paramAdBaseInfo.adMarkIcon != null) && (!paramAdBaseInfo.adMarkIcon.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adMarkIcon);
        }
        if ((paramAdBaseInfo.adGrayMarkIcon != null) && (!paramAdBaseInfo.adGrayMarkIcon.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adGrayMarkIcon);
        }
        if ((paramAdBaseInfo.adSourceDescription != null) && (!paramAdBaseInfo.adSourceDescription.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adSourceDescription);
        }
        if (paramAdBaseInfo.adOperationType != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adOperationType);
        }
        if ((paramAdBaseInfo.adActionDescription != null) && (!paramAdBaseInfo.adActionDescription.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adActionDescription);
        }
        if ((paramAdBaseInfo.adActionBarColor != null) && (!paramAdBaseInfo.adActionBarColor.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adActionBarColor);
        }
        if (paramAdBaseInfo.adShowDuration != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adShowDuration);
        }
        if ((paramAdBaseInfo.appName != null) && (!paramAdBaseInfo.appName.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appName);
        }
        if ((paramAdBaseInfo.appIconUrl != null) && (!paramAdBaseInfo.appIconUrl.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appIconUrl);
        }
        if ((paramAdBaseInfo.appPackageName != null) && (!paramAdBaseInfo.appPackageName.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appPackageName);
        }
        if (paramAdBaseInfo.appScore != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appScore);
        }
        if ((paramAdBaseInfo.appDownloadCountDesc != null) && (!paramAdBaseInfo.appDownloadCountDesc.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appDownloadCountDesc);
        }
        if ((paramAdBaseInfo.appCategory != null) && (!paramAdBaseInfo.appCategory.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appCategory);
        }
        if ((paramAdBaseInfo.appVersion != null) && (!paramAdBaseInfo.appVersion.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appVersion);
        }
        if ((paramAdBaseInfo.corporationName != null) && (!paramAdBaseInfo.corporationName.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.corporationName);
        }
        if (paramAdBaseInfo.packageSize != 0L) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.packageSize);
        }
        // Written with no default check, so an empty list is still emitted. parseJson15 always
        // leaves a non-null list here, but a model filled some other way could hold null, and what
        // putValue does then is decided by JsonUtils.
        JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appImageUrl);
        // putModel hands serialization to the nested MaterialSize; like the list above, it is
        // written unconditionally.
        JsonUtils.putModel((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appImageSize);
        if ((paramAdBaseInfo.appDescription != null) && (!paramAdBaseInfo.appDescription.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.appDescription);
        }
        // enableSkipAd is treated as a plain int: only a non-zero value is written.
        if (paramAdBaseInfo.enableSkipAd != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.enableSkipAd);
        }
        // The four cache settings are always written, zero included. parseJson15 substitutes a
        // decoded fallback rather than 0 for a missing key, so omitting a stored 0 could turn it
        // into a different value on the next parse.
        JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adCacheSwitch);
        JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adCacheSecond);
        JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adCacheStrategy);
        JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adCacheSize);
        if (paramAdBaseInfo.skipSecond != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.skipSecond);
        }
        if (paramAdBaseInfo.ecpm != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.ecpm);
        }
        if ((paramAdBaseInfo.videoPlayedNS != null) && (!paramAdBaseInfo.videoPlayedNS.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.videoPlayedNS);
        }
        if ((paramAdBaseInfo.productName != null) && (!paramAdBaseInfo.productName.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.productName);
        }
        // The nested ABParams goes out as its JSON text, matching the string form parseJson15
        // expects. This call needs mABParams to be non-null, which parseJson15 guarantees by
        // assigning it before its try block.
        JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.mABParams.toJson().toString());
        if ((paramAdBaseInfo.showUrl != null) && (!paramAdBaseInfo.showUrl.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.showUrl);
        }
        if ((paramAdBaseInfo.clickUrl != null) && (!paramAdBaseInfo.clickUrl.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.clickUrl);
        }
        if ((paramAdBaseInfo.convUrl != null) && (!paramAdBaseInfo.convUrl.equals(""))) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.convUrl);
        }
        if (paramAdBaseInfo.adAttributeType != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.adAttributeType);
        }
        // Written unconditionally like appImageSize; the H5Config serializes itself through
        // putModel.
        JsonUtils.putModel((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.apiExpParam);
        if (paramAdBaseInfo.taskType != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.taskType);
        }
        if (paramAdBaseInfo.campaignType != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.campaignType);
        }
        if (paramAdBaseInfo.itemType != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.itemType);
        }
        if (paramAdBaseInfo.industryFirstLevelId != 0) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.industryFirstLevelId);
        }
        // Booleans are written only when true, since a missing key parses back as false.
        if (paramAdBaseInfo.extraClickReward) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.extraClickReward);
        }
        if (paramAdBaseInfo.enableClientProofreadTime) {
            JsonUtils.putValue((JSONObject) localObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramAdBaseInfo.enableClientProofreadTime);
        }
        // Returns the object it filled, which is the caller's own instance when one was passed in.
        return (JSONObject) localObject;
    }

    /**
     * Entry point for parsing through the interface: the cast throws ClassCastException for any
     * JsonModel other than AdInfo.AdBaseInfo, before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject paramJSONObject) {
        parseJson15((AdInfo.AdBaseInfo) model, paramJSONObject);
    }

    /**
     * Entry point for writing, with the same cast rule; a null JSON argument is handled by the
     * static toJson, which then allocates a new object.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject paramJSONObject) {
        return toJson((AdInfo.AdBaseInfo) model, paramJSONObject);
    }
}
