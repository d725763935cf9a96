/*
 * Copies the fields of a z.a object to and from a JSONObject. The static a reads each field with
 * org.json's opt getters, and the static b writes only the fields that hold a non-default value.
 * Each key is produced by a StringDecoder.decode call at the point of use rather than held as a
 * constant. The two overrides let code holding only a b_2 reference reach these static methods
 * through d_2.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class bj implements d_2 {
    /**
     * Fills reportExtraInfo in place and does nothing when jSONObject is null. A key that is
     * absent sets its string field to "" and its int field to 0, since those are what optString
     * and optInt return.
     */
    public static void a(com.kwad.sdk.core.report.z.a reportExtraInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            reportExtraInfo.templateId = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (reportExtraInfo.templateId == JSONObject.NULL) {
                reportExtraInfo.templateId = "";
            }
            reportExtraInfo.asR = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (reportExtraInfo.asR == JSONObject.NULL) {
                reportExtraInfo.asR = "";
            }
            reportExtraInfo.asS = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            reportExtraInfo.asT = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            reportExtraInfo.asU = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            reportExtraInfo.asW = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            reportExtraInfo.asX = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reuses the given object, or a new one when null, and returns it, so callers can merge these
     * keys into an existing payload. A null or empty string and a zero int are left out: asS = 0
     * writes no key, and a later call to a reads that missing key back as 0.
     */
    public static JSONObject b(com.kwad.sdk.core.report.z.a reportExtraInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(reportExtraInfo.templateId == null || reportExtraInfo.templateId.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportExtraInfo.templateId);
        }
        if (!(reportExtraInfo.asR == null || reportExtraInfo.asR.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportExtraInfo.asR);
        }
        if (reportExtraInfo.asS != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportExtraInfo.asS);
        }
        if (reportExtraInfo.asT != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportExtraInfo.asT);
        }
        if (reportExtraInfo.asU != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportExtraInfo.asU);
        }
        if (reportExtraInfo.asW != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportExtraInfo.asW);
        }
        if (reportExtraInfo.asX != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportExtraInfo.asX);
        }
        return jSONObject;
    }

    /**
     * Both overrides cast the b_2 argument to z.a, so any other model type throws
     * ClassCastException before a field is touched.
     */
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.sdk.core.report.z.a) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.sdk.core.report.z.a) jsonModel, jSONObject);
    }
}
