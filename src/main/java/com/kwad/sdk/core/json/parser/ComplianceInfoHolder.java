/*
 * Moves four integer settings of a compliance-info model to and from a JSONObject.
 * readComplianceInfo assigns each field from optInt, so an absent or non-numeric entry becomes 0.
 * writeComplianceInfo emits only the nonzero fields, so the output leaves out exactly the keys
 * that would read back as 0 anyway. parseJson and toJson cast the generic model and hand off to
 * these two static methods, so the model passed must be of this exact nested type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ComplianceInfoHolder implements JsonConverter {
    public static void readComplianceInfo(AdInfo.ComplianceInfo complianceInfo, JSONObject jSONObject) {
        // With no source object the model keeps whatever values it held before.
        if (jSONObject == null) {
            return;
        }
        complianceInfo.materialJumpType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        complianceInfo.actionBarType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        complianceInfo.describeBarType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        complianceInfo.titleBarTextSwitch = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject writeComplianceInfo(AdInfo.ComplianceInfo complianceInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Example: fields 2, 0, 0, 1 produce an object holding only the first and fourth keys, and
        // reading that object back restores 2, 0, 0, 1.
        if (complianceInfo.materialJumpType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), complianceInfo.materialJumpType);
        }
        if (complianceInfo.actionBarType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), complianceInfo.actionBarType);
        }
        if (complianceInfo.describeBarType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), complianceInfo.describeBarType);
        }
        if (complianceInfo.titleBarTextSwitch != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), complianceInfo.titleBarTextSwitch);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readComplianceInfo((AdInfo.ComplianceInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The returned object is the one passed in, or a new one if that was null.
        return writeComplianceInfo((AdInfo.ComplianceInfo) jsonModel, jSONObject);
    }
}
