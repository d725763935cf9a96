/*
 * Moves the int id and status of a JsStatusHandler.JsStatus in and out of JSON. The static methods
 * do the work, and the JsonConverter overrides cast and delegate to them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class JsStatusJsonHelper implements JsonConverter {
    /**
     * Returns on null args; otherwise a missing key sets id or status to 0.
     */
    public static void parseJson(JsStatusHandler.JsStatus jsStatus, JSONObject args) {

        if (args == null) {
            return;
        }

        jsStatus.id = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        jsStatus.status = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Writes into paramLong or a new object, and a field equal to 0 is omitted. Example: id 0 with
     * status 2 yields a single key, and parsing that back sets id to 0 again.
     */
    public static JSONObject toJson(JsStatusHandler.JsStatus jsStatus, JSONObject paramLong) {
        JSONObject args = paramLong == null ? new JSONObject() : paramLong;


        if (jsStatus.id != 0) {
            JsonUtils.putValue(args, StringDecoder.decode(new byte[]{}, new byte[]{}), jsStatus.id);
        }

        if (jsStatus.status != 0) {
            JsonUtils.putValue(args, StringDecoder.decode(new byte[]{}, new byte[]{}), jsStatus.status);
        }

        return args;

    }

    /**
     * Both overrides throw ClassCastException for a model that is not a JsStatus.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((JsStatusHandler.JsStatus) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((JsStatusHandler.JsStatus) jsonModel, jsonObject);
    }
}
