/*
 * Maps a WebViewLoadMsg (URL, state code, interval, failure reason and cost time) to and from
 * JSON. fromJson overwrites every field and returns early, changing nothing, only when the JSON
 * itself is null. toJson emits only non-empty strings and a nonzero state, so default values show
 * up as absent keys. The JsonConverter overrides cast the generic model to WebViewLoadMsg and
 * delegate to these static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewLoadMsgHolder implements JsonConverter {

    public static void fromJson(WebViewLoadMsg msg, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns an empty string for a missing key, so an absent URL becomes "". The
        // same holds for interval, failReason and costTime.
        msg.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (msg.url == JSONObject.NULL) {
            msg.url = "";
        }
        // A missing or non-numeric state reads as 0, which toJson treats as unset.
        msg.state = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg.interval = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (msg.interval == JSONObject.NULL) {
            msg.interval = "";
        }
        msg.failReason = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (msg.failReason == JSONObject.NULL) {
            msg.failReason = "";
        }
        msg.costTime = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (msg.costTime == JSONObject.NULL) {
            msg.costTime = "";
        }
    }

    public static JSONObject toJson(WebViewLoadMsg msg, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both skipped, so the output never carries an empty value for
        // this key. The same test guards interval, failReason and costTime below.
        if (msg.url != null && !msg.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), msg.url);
        }
        // For example, state 3 is written, while state 0 is omitted and reads back as 0.
        if (!(msg.state == 0)) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), msg.state);
        }
        if (msg.interval != null && !msg.interval.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), msg.interval);
        }
        if (msg.failReason != null && !msg.failReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), msg.failReason);
        }
        if (msg.costTime != null && !msg.costTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), msg.costTime);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((WebViewLoadMsg) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((WebViewLoadMsg) jsonModel, json);
    }
}
