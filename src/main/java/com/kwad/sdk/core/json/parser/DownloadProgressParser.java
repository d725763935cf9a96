/*
 * Reads and writes the status and progress integers of AppStatusHandler.DownloadProgress as JSON,
 * under keys decoded on each call. The static methods do the work, and the interface overrides
 * cast the JsonModel and delegate, writing into the caller's JSONObject or into a new one when it
 * is null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DownloadProgressParser implements JsonConverter {
	public static void parseFromJson(AppStatusHandler.DownloadProgress downloadProgress, JSONObject jSONObject){
		if(jSONObject == null) return;
        // optInt gives 0 for a missing key, which is the same value toJson leaves out, so an
        // object written with status 0 and progress 0 reads back as 0 for both.
        downloadProgress.status = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        downloadProgress.progress = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    public static JSONObject toJson(AppStatusHandler.DownloadProgress downloadProgress, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();
        if(downloadProgress.status != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), downloadProgress.status);
        }
        if(downloadProgress.progress != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), downloadProgress.progress);
        }
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((AppStatusHandler.DownloadProgress)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((AppStatusHandler.DownloadProgress)jsonModel,jSONObject);
	}
}
