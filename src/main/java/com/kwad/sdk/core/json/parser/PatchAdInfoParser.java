/*
 * Converts AdStyleInfo.PlayDetailInfo.PatchAdInfo to and from a JSONObject. The fields fall into a
 * weak-style group and a strong-style group of texts, times and a close flag, plus an integer
 * typePortrait. parseJson fills the model from keys produced by StringDecoder.decode, toJson
 * writes the values back, and the JsonConverter overrides cast the JsonModel and call the static
 * methods. Both directions go through the fields in the same order, and per-field checks in toJson
 * decide which values are dropped.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PatchAdInfoParser
        implements JsonConverter {
    /**
     * A null jsonObject returns at once and leaves every field unchanged. Otherwise every field is
     * assigned, so a key missing from the input replaces any earlier value with an empty string, 0
     * or the boolean fallback.
     */
    public static void parseJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        patchAdInfo.weakStyleIcon = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.weakStyleIcon == JSONObject.NULL)
            patchAdInfo.weakStyleIcon = "";

        patchAdInfo.weakStyleTitle = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.weakStyleTitle == JSONObject.NULL)
            patchAdInfo.weakStyleTitle = "";

        patchAdInfo.weakStyleDownloadingTitle = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.weakStyleDownloadingTitle == JSONObject.NULL)
            patchAdInfo.weakStyleDownloadingTitle = "";

        patchAdInfo.weakStyleAdMark = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.weakStyleAdMark == JSONObject.NULL)
            patchAdInfo.weakStyleAdMark = "";

        // optLong yields 0 when the key is absent or its value cannot be read as a number.
        patchAdInfo.weakStyleAppearTime = jsonObject.optLong(StringDecoder.decode(new byte[0], new byte[0]));

        // The fallback for an absent key comes from the Boolean(String) constructor, which gives
        // true only when the decoded string equals "true" ignoring case, and false for anything
        // else.
        patchAdInfo.weakStyleEnableClose = jsonObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]),
                (new Boolean(StringDecoder.decode(new byte[0], new byte[0]))).booleanValue());
        // typePortrait defaults to 0 when the key is missing.
        patchAdInfo.typePortrait = jsonObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        patchAdInfo.strongStyleCardUrl = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.strongStyleCardUrl == JSONObject.NULL)
            patchAdInfo.strongStyleCardUrl = "";

        patchAdInfo.strongStyleAppearTime = jsonObject.optLong(StringDecoder.decode(new byte[0], new byte[0]));

        patchAdInfo.strongStyleTitle = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.strongStyleTitle == JSONObject.NULL)
            patchAdInfo.strongStyleTitle = "";

        patchAdInfo.strongStyleSubTitle = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.strongStyleSubTitle == JSONObject.NULL)
            patchAdInfo.strongStyleSubTitle = "";

        patchAdInfo.strongStyleAdMark = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (patchAdInfo.strongStyleAdMark == JSONObject.NULL)
            patchAdInfo.strongStyleAdMark = "";

        // Uses the same fallback rule as weakStyleEnableClose: false unless the decoded string
        // reads "true" in any case.
        patchAdInfo.strongStyleEnableClose = jsonObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]),
                (new Boolean(StringDecoder.decode(new byte[0], new byte[0]))).booleanValue());
        patchAdInfo.weakStyleShowTime = jsonObject.optLong(StringDecoder.decode(new byte[0], new byte[0]));
        patchAdInfo.strongStyleShowTime = jsonObject.optLong(StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns that object.
     * Null or empty strings and numbers equal to zero are skipped, so a PatchAdInfo holding only
     * defaults contributes just the two close flags.
     */
    public static JSONObject toJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if ((patchAdInfo.weakStyleIcon != null) && (!patchAdInfo.weakStyleIcon.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.weakStyleIcon);
        }
        if ((patchAdInfo.weakStyleTitle != null) && (!patchAdInfo.weakStyleTitle.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.weakStyleTitle);
        }
        if ((patchAdInfo.weakStyleDownloadingTitle != null) && (!patchAdInfo.weakStyleDownloadingTitle.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.weakStyleDownloadingTitle);
        }
        if ((patchAdInfo.weakStyleAdMark != null) && (!patchAdInfo.weakStyleAdMark.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.weakStyleAdMark);
        }
        // An appear time of 0 is omitted; any other value, for example 5000, is written as a long.
        if (patchAdInfo.weakStyleAppearTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.weakStyleAppearTime);
        }
        // The close flag is written on every call, false as well as true, since a boolean has no
        // empty value to skip.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.weakStyleEnableClose);
        // A typePortrait of 0 adds no key, while a value such as 1 is written.
        if (patchAdInfo.typePortrait != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.typePortrait);
        }
        if ((patchAdInfo.strongStyleCardUrl != null) && (!patchAdInfo.strongStyleCardUrl.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.strongStyleCardUrl);
        }
        if (patchAdInfo.strongStyleAppearTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.strongStyleAppearTime);
        }
        if ((patchAdInfo.strongStyleTitle != null) && (!patchAdInfo.strongStyleTitle.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.strongStyleTitle);
        }
        if ((patchAdInfo.strongStyleSubTitle != null) && (!patchAdInfo.strongStyleSubTitle.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.strongStyleSubTitle);
        }
        if ((patchAdInfo.strongStyleAdMark != null) && (!patchAdInfo.strongStyleAdMark.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.strongStyleAdMark);
        }
        // Like weakStyleEnableClose, this flag is written whatever its value.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.strongStyleEnableClose);
        // Show times of 0 are left out, the same rule as the appear times above.
        if (patchAdInfo.weakStyleShowTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.weakStyleShowTime);
        }
        if (patchAdInfo.strongStyleShowTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), patchAdInfo.strongStyleShowTime);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel object, JSONObject object2) {
        parseJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) object, object2);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject object2) {
        return toJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) object, object2);
    }
}
