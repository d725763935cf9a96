/*
 * Reads and writes DailyPlayRecord as JSON holding the last play time as a long and the play count
 * as an int, under keys decoded on each call. The static methods carry the logic, and the
 * JsonConverter overrides cast the JsonModel to DailyPlayRecord before delegating.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.playcount.DailyPlayRecord;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class InterstitialCountInfoParser implements JsonConverter {
	public static void parseFromJson(DailyPlayRecord dailyPlayRecord, JSONObject jSONObject){
		if(jSONObject == null) return;
        dailyPlayRecord.lastPlayTime = jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        dailyPlayRecord.playCount = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static JSONObject toJson(DailyPlayRecord dailyPlayRecord, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();
        // Zero values are left out because optLong and optInt supply 0 for the missing keys on the
        // next parse, so the round trip keeps them.
        if(dailyPlayRecord.lastPlayTime != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), dailyPlayRecord.lastPlayTime);
        }
        if(dailyPlayRecord.playCount != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), dailyPlayRecord.playCount);
        }
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((DailyPlayRecord)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((DailyPlayRecord)jsonModel,jSONObject);
	}
}
