/*
 * Copies two host strings of a HostConfigItem.Host between the model and a JSONObject.
 * readConfigStrings fills the fields from the object, and writeConfigStrings puts the non-empty
 * ones back into a given or new object. parseJson and toJson route the generic JsonConverter calls
 * to them by casting the model.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.HostConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ConfigStringsJsonParser implements JsonConverter {
    /**
     * Does nothing when the object is null, so the host keeps its prior values; a missing key
     * yields the optString default of an empty string rather than null.
     */
    public static void readConfigStrings(HostConfigItem.Host host, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        host.apiHost = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (host.apiHost == JSONObject.NULL) {
            host.apiHost = "";
        }
        host.h5Host = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (host.h5Host == JSONObject.NULL) {
            host.h5Host = "";
        }
    }


    /**
     * Null or empty fields are left out, so reading the result back gives the same empty-string
     * default for them.
     */
    public static JSONObject writeConfigStrings(HostConfigItem.Host host, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = host.apiHost;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), host.apiHost);
        }
        String str2 = host.h5Host;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), host.h5Host);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readConfigStrings((HostConfigItem.Host) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeConfigStrings((HostConfigItem.Host) model, jSONObject);
    }
}
