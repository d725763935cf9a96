/*
 * Maps DailyShowRecord to and from JSON with its last show time and show count, under keys decoded
 * on each call. toJson writes into the given JSONObject, or into a new one when passed null, and
 * returns it. The JsonConverter overrides cast the JsonModel to DailyShowRecord and delegate to
 * the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.showcount.DailyShowRecord;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class InterstitialTimeInfoParser implements JsonConverter {
	public static void parseFromJson(DailyShowRecord dailyShowRecord, JSONObject jSONObject){
		if(jSONObject == null) return;
        dailyShowRecord.lastShowTime = jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        dailyShowRecord.showCount = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    public static JSONObject toJson(DailyShowRecord dailyShowRecord, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();
        // Zero is skipped because optLong and optInt return 0 for an absent key. A record with
        // lastShowTime 0 and showCount 0 serialises to an empty object and reads back the same.
        if(dailyShowRecord.lastShowTime != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), dailyShowRecord.lastShowTime);
        }
        if(dailyShowRecord.showCount != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), dailyShowRecord.showCount);
        }
        return jSONObject;
    }
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject){
        parseFromJson((DailyShowRecord) jsonModel, jSONObject);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject){
        return toJson((DailyShowRecord)jsonModel,jSONObject);
    }
}
