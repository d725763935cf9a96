/*
 * Converts an ActivateRecord to and from a JSONObject holding its last show time and show count,
 * with each key produced by StringDecoder where it is used. The interface methods cast the generic
 * JsonModel and forward to the static pair, so passing any other model type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.activate.reminder.record.ActivateRecord;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ActivateRecordParser implements JsonConverter {
	public static void parseFromJson(ActivateRecord activateRecord, JSONObject jSONObject){
		// A null source leaves the record's existing field values untouched.
		if(jSONObject == null) return;
        activateRecord.lastShowTime = jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        activateRecord.showCount = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    public static JSONObject toJson(ActivateRecord activateRecord, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();
        // Zero is omitted because optLong and optInt return 0 for a missing key, so a record with
        // showCount 0 reads back as 0 anyway.
        if(activateRecord.lastShowTime != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), activateRecord.lastShowTime);
        }
        if(activateRecord.showCount != 0){
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), activateRecord.showCount);
        }
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((ActivateRecord)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((ActivateRecord)jsonModel,jSONObject);
	}
}
