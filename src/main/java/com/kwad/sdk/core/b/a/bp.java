/*
 * Converts the single boolean xC of a jsbridge f.a form object to and from JSON. The static a
 * reads it with optBoolean, which gives false for a missing key, and b writes it only when it is
 * true.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class bp implements d_2 {
    public static void a(com.kwad.components.ad.reward.jsbridge.f.a rewardFormInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            rewardFormInfo.xC = jSONObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static JSONObject b(com.kwad.components.ad.reward.jsbridge.f.a rewardFormInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Because false is never written, an object with xC false leaves the JSONObject unchanged,
        // or returns a new empty one, and reading that back still gives false.
        if (rewardFormInfo.xC) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardFormInfo.xC);
        }
        return jSONObject;
    }

    /**
     * The overrides cast the b_2 model to f.a before delegating to the static methods.
     */
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.components.ad.reward.jsbridge.f.a) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.components.ad.reward.jsbridge.f.a) jsonModel, jSONObject);
    }
}
