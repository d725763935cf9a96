/*
 * Converts the amount and status of a JsAmountHandler.JsAmount between object and JSON form,
 * through a static parseJson and toJson that the JsonConverter overrides reach after casting the
 * model.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class JsAmountJsonHelper implements JsonConverter {
    public static void parseJson(com.kwad.components.core.webview.jshandler.JsAmountHandler.JsAmount jsamount, JSONObject args) {

        if (args == null) {
            return;
        }

        // For a missing key, optDouble gives NaN rather than 0. Because NaN != 0 is true, toJson
        // does not skip such an amount; a missing status becomes 0.
        jsamount.amount = args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        jsamount.status = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));


    }

    /**
     * Output goes into paramLong when it is non-null, otherwise into a new object. amount and
     * status are each left out when equal to 0.
     */
    public static JSONObject toJson(com.kwad.components.core.webview.jshandler.JsAmountHandler.JsAmount jsamount, JSONObject paramLong) {
        JSONObject args = paramLong == null ? new JSONObject() : paramLong;


        if (jsamount.amount != 0) {
            JsonUtils.putValue(args, StringDecoder.decode(new byte[]{}, new byte[]{}), jsamount.amount);
        }


        if (jsamount.status != 0) {
            JsonUtils.putValue(args, StringDecoder.decode(new byte[]{}, new byte[]{}), jsamount.status);
        }

        return args;

    }

    /**
     * Both overrides throw ClassCastException for a model that is not a JsAmount.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((com.kwad.components.core.webview.jshandler.JsAmountHandler.JsAmount) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((com.kwad.components.core.webview.jshandler.JsAmountHandler.JsAmount) jsonModel, jsonObject);
    }
}
