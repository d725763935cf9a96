/*
 * Maps AppStatusHandler.AppInstallParams to and from JSON with a URL and a package name under
 * decoded keys. Reading fills both strings, and writing emits only the non-empty ones, so an
 * absent field and an empty one look the same in the output. The JsonConverter overrides cast the
 * JsonModel to this type and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AppInstallParamsParser implements JsonConverter {
	public static void parseFromJson(AppStatusHandler.AppInstallParams params, JSONObject jSONObject){
		if(jSONObject == null) return;
        // optString yields an empty string rather than null when the key is missing, so after
        // parsing url is never null.
        params.url = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if(params.url == JSONObject.NULL)
             params.url = "";
        params.packageName = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if(params.packageName == JSONObject.NULL)
             params.packageName = "";
    }
    public static JSONObject toJson(AppStatusHandler.AppInstallParams params, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();
        // Both null and empty URLs are skipped, and either one reads back as an empty string
        // because optString fills that in for the missing key.
        if(params.url != null && !params.url.equals("")){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), params.url);
        }
        if(params.packageName != null && !params.packageName.equals("")){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), params.packageName);
        }
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((AppStatusHandler.AppInstallParams)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((AppStatusHandler.AppInstallParams)jsonModel,jSONObject);
	}
}
