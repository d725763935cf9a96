/*
 * Copies the targeting fields of an AdLabelImpl (two ints, five strings and a long bid floor) to
 * and from a JSONObject, under keys produced by StringDecoder.decode. The d_2 methods cast the b_2
 * model and delegate to the static overloads. No field here has a parsed fallback, so every field
 * reads as 0 or "" when its key is absent. The static b omits exactly those values.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.internal.api.AdLabelImpl;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Reads and writes the fields of {@link AdLabelImpl} from and to JSON.
 */
public final class u implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((AdLabelImpl) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the model unchanged. Otherwise all eight fields are overwritten, so
     * absent keys clear values that were set earlier.
     */
    public static void a(AdLabelImpl adLabelImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adLabelImpl.thirdAge = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adLabelImpl.thirdGender = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adLabelImpl.thirdInterest = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLabelImpl.thirdInterest == JSONObject.NULL) {
            adLabelImpl.thirdInterest = "";
        }
        adLabelImpl.prevTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLabelImpl.prevTitle == JSONObject.NULL) {
            adLabelImpl.prevTitle = "";
        }
        adLabelImpl.postTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLabelImpl.postTitle == JSONObject.NULL) {
            adLabelImpl.postTitle = "";
        }
        adLabelImpl.historyTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLabelImpl.historyTitle == JSONObject.NULL) {
            adLabelImpl.historyTitle = "";
        }
        adLabelImpl.channel = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLabelImpl.channel == JSONObject.NULL) {
            adLabelImpl.channel = "";
        }
        // optLong gives 0 for a missing or non-numeric key, which matches the cpmBidFloor != 0
        // check in b.
        adLabelImpl.cpmBidFloor = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((AdLabelImpl) jsonModel, jSONObject);
    }

    /**
     * Adds keys to the given object, or to a new one when it is null, and returns it. Keys already
     * present that are not written here are left in place.
     */
    public static JSONObject b(AdLabelImpl adLabelImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written only when it differs from what a would read from an absent key: 0
        // for numbers and "" for strings. For example, a label with only channel set adds that
        // single key to the object.
        if (adLabelImpl.thirdAge != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.thirdAge);
        }
        if (adLabelImpl.thirdGender != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.thirdGender);
        }
        // Null and empty strings are both omitted, so a round trip turns a null field into "".
        if (adLabelImpl.thirdInterest != null && !adLabelImpl.thirdInterest.equals("")) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.thirdInterest);
        }
        if (adLabelImpl.prevTitle != null && !adLabelImpl.prevTitle.equals("")) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.prevTitle);
        }
        if (adLabelImpl.postTitle != null && !adLabelImpl.postTitle.equals("")) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.postTitle);
        }
        if (adLabelImpl.historyTitle != null && !adLabelImpl.historyTitle.equals("")) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.historyTitle);
        }
        if (adLabelImpl.channel != null && !adLabelImpl.channel.equals("")) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.channel);
        }
        if (adLabelImpl.cpmBidFloor != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adLabelImpl.cpmBidFloor);
        }
        return jSONObject;
    }
}
