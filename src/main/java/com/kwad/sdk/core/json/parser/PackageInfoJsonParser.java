/*
 * Maps the single package name of a PackageInfo to and from a JSONObject. readPackageName and
 * writePackageName do the conversion, and parseJson and toJson cast the generic model and call
 * them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.model.PackageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PackageInfoJsonParser implements JsonConverter {
    /**
     * With a null object the name is left as it was; a missing key gives an empty string from
     * optString rather than null.
     */
    public static void readPackageName(PackageInfo packageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        packageInfo.packageName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageInfo.packageName == JSONObject.NULL) {
            packageInfo.packageName = "";
        }
    }

    /**
     * A null or empty name writes nothing, so the returned object, new or passed in, may come back
     * without this key.
     */
    public static JSONObject writePackageName(PackageInfo packageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = packageInfo.packageName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.packageName);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readPackageName((PackageInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writePackageName((PackageInfo) model, jSONObject);
    }
}
