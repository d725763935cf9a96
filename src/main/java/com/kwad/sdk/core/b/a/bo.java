/*
 * Converts a k_2.c reward dialog description to and from JSON: one int, style, and nine string
 * fields from title through qs. The static a reads each field from its decoded key, and b writes
 * back only the fields that carry a value. Reading the output of b therefore restores the same
 * field values when no string is null. The two overrides expose both directions through d_2 for
 * code that works on b_2 models.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.components.ad.reward.k_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class bo implements d_2 {
    /**
     * A null jSONObject leaves every field untouched. Otherwise every field is overwritten, so a
     * key missing from the JSON resets a previously set string to "" and style to 0.
     */
    public static void a(k_2.c rewardDialogInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt also coerces a numeric string, so a style stored as "2" reads as 2, while a
            // non-numeric value reads as 0.
            rewardDialogInfo.style = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            // optString turns a non-string value into text, so a number 5 stored under this key
            // becomes "5" in title.
            rewardDialogInfo.title = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.title == JSONObject.NULL) {
                rewardDialogInfo.title = "";
            }
            rewardDialogInfo.ql = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.ql == JSONObject.NULL) {
                rewardDialogInfo.ql = "";
            }
            rewardDialogInfo.qm = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.qm == JSONObject.NULL) {
                rewardDialogInfo.qm = "";
            }
            rewardDialogInfo.qn = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.qn == JSONObject.NULL) {
                rewardDialogInfo.qn = "";
            }
            rewardDialogInfo.qo = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.qo == JSONObject.NULL) {
                rewardDialogInfo.qo = "";
            }
            rewardDialogInfo.qp = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.qp == JSONObject.NULL) {
                rewardDialogInfo.qp = "";
            }
            rewardDialogInfo.qq = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.qq == JSONObject.NULL) {
                rewardDialogInfo.qq = "";
            }
            rewardDialogInfo.qr = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.qr == JSONObject.NULL) {
                rewardDialogInfo.qr = "";
            }
            rewardDialogInfo.qs = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            if (rewardDialogInfo.qs == JSONObject.NULL) {
                rewardDialogInfo.qs = "";
            }
        }
    }

    /**
     * Writes at most ten fields. For example, a dialog with style = 1, title = "A" and every other
     * string empty sends only style and title to putValue.
     */
    public static JSONObject b(k_2.c rewardDialogInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // style is skipped at 0, so a dialog whose style is 0 produces no style key and is read
        // back by a as 0 through optInt's default.
        if (rewardDialogInfo.style != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.style);
        }
        // Each string test checks for null before calling equals, so a null field is skipped like
        // an empty one instead of throwing.
        if (!(rewardDialogInfo.title == null || rewardDialogInfo.title.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.title);
        }
        if (!(rewardDialogInfo.ql == null || rewardDialogInfo.ql.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.ql);
        }
        if (!(rewardDialogInfo.qm == null || rewardDialogInfo.qm.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.qm);
        }
        if (!(rewardDialogInfo.qn == null || rewardDialogInfo.qn.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.qn);
        }
        if (!(rewardDialogInfo.qo == null || rewardDialogInfo.qo.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.qo);
        }
        if (!(rewardDialogInfo.qp == null || rewardDialogInfo.qp.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.qp);
        }
        if (!(rewardDialogInfo.qq == null || rewardDialogInfo.qq.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.qq);
        }
        if (!(rewardDialogInfo.qr == null || rewardDialogInfo.qr.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.qr);
        }
        if (!(rewardDialogInfo.qs == null || rewardDialogInfo.qs.equals(""))) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardDialogInfo.qs);
        }
        return jSONObject;
    }

    /**
     * The casts tie this converter to k_2.c, and any other b_2 passed in throws
     * ClassCastException.
     */
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((k_2.c) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((k_2.c) jsonModel, jSONObject);
    }
}
