/*
 * Maps an AdMatrixInfo.AdInteractionInfo to and from a JSONObject: four scalar settings, four
 * nested models (shake, rotate, slide and splash action bar) and a timeout. The d_2 methods cast
 * the b_2 model and delegate to static overloads. The static a builds fresh nested objects and
 * lets each parse its own sub-object. The static b hands the nested models to
 * com.kwad.sdk.utils.t.a and the scalars to putValue. Keys come from StringDecoder.decode calls.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Reads and writes the fields of {@link AdMatrixInfo.AdInteractionInfo} from and to JSON.
 */
public final class t implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jSONObject) {
        a((AdMatrixInfo.AdInteractionInfo) jsonModel, jSONObject);
    }

    /**
     * Returns without change on a null object. Otherwise every field is replaced, including the
     * four nested models. These are new instances even when their key is absent, so no earlier
     * nested state survives a call.
     */
    public static void a(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adInteractionInfo.interactiveStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fallbacks here and for switchDefaultTime and tkDefaultTimeout are parsed from
        // decoded strings with new Integer and new Long each time the method runs.
        adInteractionInfo.interactivityDefaultStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        adInteractionInfo.isMediaDisable = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInteractionInfo.switchDefaultTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
        adInteractionInfo.shakeInfo = new AdMatrixInfo.ShakeInfo();
        // optJSONObject yields null when the key is missing or its value is not an object, and
        // that null is what parseJson then receives.
        adInteractionInfo.shakeInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adInteractionInfo.rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adInteractionInfo.slideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adInteractionInfo.splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adInteractionInfo.tkDefaultTimeout = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jSONObject) {
        return b((AdMatrixInfo.AdInteractionInfo) jsonModel, jSONObject);
    }

    /**
     * Adds to the given object, or to a new one when it is null, and returns it.
     */
    public static JSONObject b(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only interactiveStyle and isMediaDisable are skipped when they are 0 or false, which are
        // the values a would produce from a missing key anyway.
        if (adInteractionInfo.interactiveStyle != 0) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.interactiveStyle);
        }
        // Always written, since a reads this key with a parsed fallback and a skipped 0 would read
        // back as that fallback. switchDefaultTime and tkDefaultTimeout are written for the same
        // reason.
        com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.interactivityDefaultStyle);
        if (adInteractionInfo.isMediaDisable) {
            com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.isMediaDisable);
        }
        com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.switchDefaultTime);
        // Each nested model goes through com.kwad.sdk.utils.t.a under its own key, in the same
        // order that a parses them.
        com.kwad.sdk.utils.t.a(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.shakeInfo);
        com.kwad.sdk.utils.t.a(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.rotateInfo);
        com.kwad.sdk.utils.t.a(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.slideInfo);
        com.kwad.sdk.utils.t.a(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.splashActionBarInfo);
        com.kwad.sdk.utils.t.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adInteractionInfo.tkDefaultTimeout);
        return jSONObject;
    }
}
