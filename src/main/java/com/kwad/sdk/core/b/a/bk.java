/*
 * Reads and writes the two int fields asF and asG of an r.a object as JSON. The static a fills the
 * object from JSON, and b emits only non-zero values.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class bk implements d_2 {
    public static void a(com.kwad.sdk.core.report.r.a reportCountInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            reportCountInfo.asF = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            reportCountInfo.asG = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Zero values are skipped, so an object with asF = 3 and asG = 0 passes only asF on to
     * putValue. A new JSONObject is made only when none is passed in.
     */
    public static JSONObject b(com.kwad.sdk.core.report.r.a reportCountInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (reportCountInfo.asF != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportCountInfo.asF);
        }
        if (reportCountInfo.asG != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), reportCountInfo.asG);
        }
        return jSONObject;
    }

    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.sdk.core.report.r.a) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.sdk.core.report.r.a) jsonModel, jSONObject);
    }
}
