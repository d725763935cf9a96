/*
 * Converts DailyShowDismissRecord to and from JSON with three values, the last show time as a long
 * and the show and dismiss counts as ints, each under a decoded key. Writing omits zero values and
 * reading defaults missing keys to 0, so the two static methods round-trip a record. The overrides
 * cast the JsonModel and forward.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.showcount.DailyShowDismissRecord;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class InterstitialShowInfoParser implements JsonConverter {
	public static void parseFromJson(DailyShowDismissRecord dailyShowDismissRecord, JSONObject jSONObject){
		// With a null source all three fields keep their current values.
		if(jSONObject == null) return;
        dailyShowDismissRecord.lastShowTime = jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        dailyShowDismissRecord.showCount = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        dailyShowDismissRecord.dismissCount = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static JSONObject toJson(DailyShowDismissRecord dailyShowDismissRecord, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();
        // Each field is tested on its own. For example, lastShowTime 0, showCount 3 and
        // dismissCount 0 writes only the show count key, and parsing that object gives 0 for the
        // other two.
        if(dailyShowDismissRecord.lastShowTime != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), dailyShowDismissRecord.lastShowTime);
        }
        if(dailyShowDismissRecord.showCount != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), dailyShowDismissRecord.showCount);
        }
        if(dailyShowDismissRecord.dismissCount != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), dailyShowDismissRecord.dismissCount);
        }
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((DailyShowDismissRecord)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((DailyShowDismissRecord)jsonModel,jSONObject);
	}
}
