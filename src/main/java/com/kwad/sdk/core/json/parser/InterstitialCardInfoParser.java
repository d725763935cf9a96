/*
 * Converts AdMatrixInfo.InterstitialCardInfo to and from JSON through two nested models, an
 * interaction info and a cycle aggregate info, each stored as a sub-object under a decoded key.
 * Parsing hands each sub-object to the nested model's own parseJson, and writing hands each nested
 * model to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class InterstitialCardInfoParser implements JsonConverter {
	public static void parseFromJson(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jSONObject){
		// Past this check both nested fields are replaced by fresh instances, assigned before
		// their parseJson runs. Any previously held nested objects are discarded, even when a
		// sub-object key is absent and optJSONObject passes null.
		if(jSONObject == null) return;
        (interstitialCardInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo()).parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
        (interstitialCardInfo.cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo()).parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    public static JSONObject toJson(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();

        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), interstitialCardInfo.interactionInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), interstitialCardInfo.cycleAggregateInfo);
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((AdMatrixInfo.InterstitialCardInfo)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((AdMatrixInfo.InterstitialCardInfo)jsonModel,jSONObject);
	}
}
