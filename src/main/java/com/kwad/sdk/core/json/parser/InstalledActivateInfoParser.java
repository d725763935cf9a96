/*
 * Maps AdMatrixInfo.InstalledActivateInfo to and from JSON with a boolean card switch and a long
 * show time under decoded keys. Writing drops false and zero, which are exactly the values
 * optBoolean and optLong return for missing keys, so a written object reads back unchanged. The
 * interface overrides cast the JsonModel and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class InstalledActivateInfoParser implements JsonConverter {
	public static void parseFromJson(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jSONObject){
		// A null source returns early and leaves cardSwitch and showTime as they were.
		if(jSONObject == null) return;
        installedActivateInfo.cardSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
        installedActivateInfo.showTime = jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static JSONObject toJson(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();

        // Only a true switch is written. For example, cardSwitch false with showTime 0 produces an
        // empty object, which parses back to false and 0.
        if(installedActivateInfo.cardSwitch){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), installedActivateInfo.cardSwitch);
        }
        if(installedActivateInfo.showTime != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), installedActivateInfo.showTime);
        }
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((AdMatrixInfo.InstalledActivateInfo)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((AdMatrixInfo.InstalledActivateInfo)jsonModel,jSONObject);
	}
}
