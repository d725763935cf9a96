/*
 * Converts a patch e-commerce info model to and from a JSONObject, one key per field. fromJson
 * copies nine string fields and one int code from the object into the model. toJson writes only
 * the fields that hold something: strings that are non-null and non-empty, and an int that is not
 * zero. Reading an absent key gives back the same default that caused it to be left out, so a
 * round trip keeps the values. The two interface methods cast the model and pass it to the static
 * methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PatchEcInfoJsonConverter implements JsonConverter {
    /**
     * Fills the given model in place and returns nothing. A null object returns at once and leaves
     * every field as it was. For a missing key, optString gives an empty string, so each string
     * field ends up non-null after a parse.
     */
    public static void fromJson(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        patchEcInfo.strongStyleItemId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.strongStyleItemId == JSONObject.NULL) {
            patchEcInfo.strongStyleItemId = "";
        }
        patchEcInfo.strongStylePicUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.strongStylePicUrl == JSONObject.NULL) {
            patchEcInfo.strongStylePicUrl = "";
        }
        patchEcInfo.strongStyleItemUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.strongStyleItemUrl == JSONObject.NULL) {
            patchEcInfo.strongStyleItemUrl = "";
        }
        patchEcInfo.strongStyleItemPrice = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.strongStyleItemPrice == JSONObject.NULL) {
            patchEcInfo.strongStyleItemPrice = "";
        }
        patchEcInfo.strongStylePriceAfterComm = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.strongStylePriceAfterComm == JSONObject.NULL) {
            patchEcInfo.strongStylePriceAfterComm = "";
        }
        patchEcInfo.strongStyleUserCommAmountBuying = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.strongStyleUserCommAmountBuying == JSONObject.NULL) {
            patchEcInfo.strongStyleUserCommAmountBuying = "";
        }
        patchEcInfo.strongStyleUserCommAmountSharing = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.strongStyleUserCommAmountSharing == JSONObject.NULL) {
            patchEcInfo.strongStyleUserCommAmountSharing = "";
        }
        patchEcInfo.nebulaKwaiLink = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.nebulaKwaiLink == JSONObject.NULL) {
            patchEcInfo.nebulaKwaiLink = "";
        }
        patchEcInfo.linkCode = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (patchEcInfo.linkCode == JSONObject.NULL) {
            patchEcInfo.linkCode = "";
        }
        // optInt gives 0 when the key is missing or its value can't be read as a number. This is
        // the same value toJson leaves out.
        patchEcInfo.platformTypeCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes into the caller's object when one is given, so keys already in it stay unless a field
     * overwrites them, and returns that same object. A null argument gets a new empty object
     * instead.
     */
    public static JSONObject toJson(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = patchEcInfo.strongStyleItemId;
        // Null and empty strings are skipped, so the output has no key for them. Parsing it back
        // with optString gives an empty string for that field, not null.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.strongStyleItemId);
        }
        String str2 = patchEcInfo.strongStylePicUrl;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.strongStylePicUrl);
        }
        String str3 = patchEcInfo.strongStyleItemUrl;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.strongStyleItemUrl);
        }
        String str4 = patchEcInfo.strongStyleItemPrice;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.strongStyleItemPrice);
        }
        String str5 = patchEcInfo.strongStylePriceAfterComm;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.strongStylePriceAfterComm);
        }
        String str6 = patchEcInfo.strongStyleUserCommAmountBuying;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.strongStyleUserCommAmountBuying);
        }
        String str7 = patchEcInfo.strongStyleUserCommAmountSharing;
        if (str7 != null && !str7.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.strongStyleUserCommAmountSharing);
        }
        String str8 = patchEcInfo.nebulaKwaiLink;
        if (str8 != null && !str8.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.nebulaKwaiLink);
        }
        String str9 = patchEcInfo.linkCode;
        if (str9 != null && !str9.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.linkCode);
        }
        // A code of 0 is not written. For example, a model with platformTypeCode 0 produces no
        // key, and fromJson reads the missing key back as 0 through optInt.
        if (patchEcInfo.platformTypeCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), patchEcInfo.platformTypeCode);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if the caller passes any other JsonModel type. Both
        // interface methods only forward to the static versions.
        fromJson((AdStyleInfo.PlayDetailInfo.PatchEcInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdStyleInfo.PlayDetailInfo.PatchEcInfo) model, jSONObject);
    }
}
