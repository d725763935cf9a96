/*
 * Copies an insert-screen ad's settings between an AdInfo.AdInsertScreenInfo and a JSONObject, one
 * key per field, with each key produced by a StringDecoder.decode call. The d_2 instance methods
 * cast the generic b_2 model and hand off to the static overloads, which do the work. The static a
 * reads every field with the opt getters, so a missing key falls back to a default. The static b
 * writes the fields back, leaving out values that a would recreate anyway from a missing key.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Reads and writes the fields of {@link AdInfo.AdInsertScreenInfo} from and to JSON.
 */
public final class s implements d_2 {
    /**
     * Casts the generic model, so passing any other b_2 type throws ClassCastException before
     * anything is read.
     */
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((AdInfo.AdInsertScreenInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the model as it was. Otherwise all eleven fields are overwritten, so a
     * key missing from the JSON resets its field to 0, false, "" or the given fallback rather than
     * keeping the old value.
     */
    public static void a(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adInsertScreenInfo.cycleAggregateSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second argument is the value used when the key is absent or not a number. It is
        // parsed from a decoded string, so this field, cycleAggregateInterval and guideShowTime
        // can come back from JSON that lacks them with a value that need not be 0.
        adInsertScreenInfo.cycleAggregateDailyShowCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        adInsertScreenInfo.cycleAggregateStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInsertScreenInfo.cycleAggregateInterval = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        adInsertScreenInfo.autoCloseTime = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInsertScreenInfo.retainWindowStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInsertScreenInfo.retainWindowText = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adInsertScreenInfo.retainWindowText == JSONObject.NULL) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInsertScreenInfo.retainWindowDailyShowCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInsertScreenInfo.guideShowStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInsertScreenInfo.guideShowTime = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((AdInfo.AdInsertScreenInfo) jsonModel, jSONObject);
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it. Keys already present
     * that this method does not write are left in place.
     */
    public static JSONObject b(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A field is written only when it is set if its zero, false or empty value equals what a
        // gives for a missing key. For example, a cycleAggregateStyle of 0 is skipped, and reading
        // the result back with a still yields 0.
        if (adInsertScreenInfo.cycleAggregateSwitch) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.cycleAggregateSwitch);
        }
        // Written unconditionally because a reads this key with a parsed fallback: if a 0 here
        // were skipped, reading back would give that fallback instead of 0. The same holds for
        // cycleAggregateInterval and guideShowTime below.
        com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.cycleAggregateDailyShowCount);
        if (adInsertScreenInfo.cycleAggregateStyle != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.cycleAggregateStyle);
        }
        com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.cycleAggregateInterval);
        if (adInsertScreenInfo.autoCloseTime != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.autoCloseTime);
        }
        if (adInsertScreenInfo.retainWindowStyle != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.retainWindowStyle);
        }
        // Null and empty text are both skipped. A missing key reads back as "" through optString,
        // so a null field becomes "" after a round trip.
        if (adInsertScreenInfo.retainWindowText != null && !adInsertScreenInfo.retainWindowText.equals("")) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.retainWindowText);
        }
        if (adInsertScreenInfo.retainWindowBasedAdShowCount != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.retainWindowBasedAdShowCount);
        }
        if (adInsertScreenInfo.retainWindowDailyShowCount != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.retainWindowDailyShowCount);
        }
        if (adInsertScreenInfo.guideShowStyle != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.guideShowStyle);
        }
        com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInsertScreenInfo.guideShowTime);
        return jSONObject;
    }
}
