/*
 * Maps the single int field Xa of a webview f object to and from JSON. The static a sets Xa from
 * the decoded key and falls back to 0 when the key is absent. The static b writes Xa only when it
 * is non-zero and returns the passed or newly created JSONObject.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class bn implements d_2 {
    public static void a(com.kwad.components.core.webview.b.b.f webViewStateInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            webViewStateInfo.Xa = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static JSONObject b(com.kwad.components.core.webview.b.b.f webViewStateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewStateInfo.Xa != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), webViewStateInfo.Xa);
        }
        return jSONObject;
    }

    /**
     * The overrides route the d_2 calls to the static methods after casting the b_2 argument to f.
     */
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((com.kwad.components.core.webview.b.b.f) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((com.kwad.components.core.webview.b.b.f) jsonModel, jSONObject);
    }
}
