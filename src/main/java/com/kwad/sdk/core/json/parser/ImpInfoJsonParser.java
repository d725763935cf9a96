/*
 * Converts an ImpInfo between its fields and a flat JSONObject that holds one nested object for
 * the URL package. readImpInfo assigns every field from the object and uses the org.json defaults
 * (0 for numbers, empty string for text) when a key is absent. writeImpInfo writes back only the
 * fields that differ from those defaults, so for the plain fields a write followed by a read
 * restores the numbers and any non-null strings. The JsonConverter overrides cast the generic
 * model to ImpInfo and delegate to these two static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ImpInfoJsonParser implements JsonConverter {
    /**
     * A null object returns at once and leaves every field, including urlPackage, untouched.
     * Otherwise every field is overwritten, so values from an earlier parse are not kept when a
     * key is missing.
     */
    public static void readImpInfo(ImpInfo impInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A key holding a numeric string is coerced by optLong or optInt, and a non-numeric value
        // gives 0, the same result as a missing key.
        impInfo.pageScene = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.subPageScene = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.sdkExtraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (impInfo.sdkExtraData == JSONObject.NULL) {
            impInfo.sdkExtraData = "";
        }
        impInfo.posId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.entryScene = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.adNum = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.action = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.width = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.height = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.cpmBidFloor = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.adStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new URLPackage replaces any earlier one on each parse. It is handed the nested object,
        // which optJSONObject returns as null when the key is missing or holds a value that is not
        // an object.
        impInfo.urlPackage = new URLPackage();
        impInfo.urlPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        impInfo.promoteId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (impInfo.promoteId == JSONObject.NULL) {
            impInfo.promoteId = "";
        }
        impInfo.comment = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (impInfo.comment == JSONObject.NULL) {
            impInfo.comment = "";
        }
        impInfo.backUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (impInfo.backUrl == JSONObject.NULL) {
            impInfo.backUrl = "";
        }
        impInfo.userCommRateBuying = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.userCommRateSharing = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.screenOrientation = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        impInfo.extraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (impInfo.extraData == JSONObject.NULL) {
            impInfo.extraData = "";
        }
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it. A zero number or a
     * null or empty string is skipped; for example, adNum 0 and width 320 produce only the width
     * key of those two.
     */
    public static JSONObject writeImpInfo(ImpInfo impInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (impInfo.pageScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.pageScene);
        }
        if (impInfo.subPageScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.subPageScene);
        }
        // The null check comes before equals so that a field never set does not throw; the same
        // pattern guards promoteId, comment, backUrl and extraData.
        if (impInfo.sdkExtraData != null && !impInfo.sdkExtraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.sdkExtraData);
        }
        if (impInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.posId);
        }
        if (impInfo.entryScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.entryScene);
        }
        if (impInfo.adNum != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.adNum);
        }
        if (impInfo.action != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.action);
        }
        if (impInfo.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.width);
        }
        if (impInfo.height != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.height);
        }
        if (impInfo.cpmBidFloor != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.cpmBidFloor);
        }
        if (impInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.adStyle);
        }
        // Unlike the other fields, urlPackage has no empty check here and is always passed to
        // putModel, even when it is null, so whether anything is written for it is decided inside
        // putModel.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.urlPackage);
        if (impInfo.promoteId != null && !impInfo.promoteId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.promoteId);
        }
        if (impInfo.comment != null && !impInfo.comment.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.comment);
        }
        if (impInfo.backUrl != null && !impInfo.backUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.backUrl);
        }
        if (impInfo.userCommRateBuying != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.userCommRateBuying);
        }
        if (impInfo.userCommRateSharing != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.userCommRateSharing);
        }
        if (impInfo.screenOrientation != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.screenOrientation);
        }
        if (impInfo.extraData != null && !impInfo.extraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), impInfo.extraData);
        }
        return jSONObject;
    }

    /**
     * The cast throws ClassCastException for a model that is not an ImpInfo, as it does in toJson.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readImpInfo((ImpInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeImpInfo((ImpInfo) model, jSONObject);
    }


}
