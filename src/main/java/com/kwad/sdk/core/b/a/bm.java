/*
 * Converts a report k object to and from JSON, covering two long ids, two ints and one string. The
 * reader a takes values with optLong, optInt and optString, so a missing key falls back to 0 or
 * "". The writer b skips exactly those defaults, which keeps the two directions symmetric.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class bm implements d_2 {
    public static void a(com.kwad.sdk.core.report.k reportLogInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optLong is used for llsid and creativeId so that ids beyond the int range are read
            // whole. A non-numeric value yields 0 rather than throwing.
            reportLogInfo.llsid = jSONObject.optLong(StringDecoder.decode(new byte[0], new byte[0]));
            reportLogInfo.creativeId = jSONObject.optLong(StringDecoder.decode(new byte[0], new byte[0]));
            reportLogInfo.score = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            reportLogInfo.arg = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            reportLogInfo.source = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (reportLogInfo.source == JSONObject.NULL) {
                reportLogInfo.source = "";
            }
        }
    }

    public static JSONObject b(com.kwad.sdk.core.report.k reportLogInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is tested on its own, so a partly filled object writes only what it has. With
        // score = 0 and source = "", only the non-zero llsid, creativeId and arg reach putValue.
        if (reportLogInfo.llsid != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportLogInfo.llsid);
        }
        if (reportLogInfo.creativeId != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportLogInfo.creativeId);
        }
        if (reportLogInfo.score != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportLogInfo.score);
        }
        if (reportLogInfo.arg != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportLogInfo.arg);
        }
        // The null check comes first, so equals is never called on a null source.
        if (!(reportLogInfo.source == null || reportLogInfo.source.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportLogInfo.source);
        }
        return jSONObject;
    }

    /**
     * Casting to k ties the d_2 entry points to this model, and any other b_2 throws
     * ClassCastException.
     */
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.sdk.core.report.k) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.sdk.core.report.k) jsonModel, jSONObject);
    }
}
