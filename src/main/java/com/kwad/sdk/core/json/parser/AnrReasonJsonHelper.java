/*
 * Serializes the three text fields of an AnrReason, mTag, mShortMsg and mLongMsg, to and from
 * JSON. parseJson sets each one from optString, so a missing key gives "" and a non-string value
 * becomes its text form. toJson writes a field only when it is non-null and non-empty. The two
 * JsonConverter overrides cast the JsonModel to AnrReason and call these static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AnrReasonJsonHelper implements JsonConverter {
    /**
     * A null object returns with all three fields untouched.
     */
    public static void parseJson(AnrReason anrReason, JSONObject json) {
        if (json == null) {
            return;
        }

        anrReason.mTag = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (anrReason.mTag == JSONObject.NULL) {
            anrReason.mTag = "";
        }

        anrReason.mShortMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (anrReason.mShortMsg == JSONObject.NULL) {
            anrReason.mShortMsg = "";
        }

        anrReason.mLongMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (anrReason.mLongMsg == JSONObject.NULL) {
            anrReason.mLongMsg = "";
        }
    }

    /**
     * A field that is null and one that is "" give the same output, with no key written, and both
     * parse back as "".
     */
    public static JSONObject toJson(AnrReason anrReason, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        if (anrReason.mTag != null && !anrReason.mTag.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), anrReason.mTag);
        }

        if (anrReason.mShortMsg != null && !anrReason.mShortMsg.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), anrReason.mShortMsg);
        }

        if (anrReason.mLongMsg != null && !anrReason.mLongMsg.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), anrReason.mLongMsg);
        }

        return result;
    }

    /**
     * Casting a model of another type here or in toJson throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AnrReasonJsonHelper.parseJson(((AnrReason) model), json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return AnrReasonJsonHelper.toJson(((AnrReason) model), json);
    }
}
