/*
 * Converts InstallActivateReminderConfigItem.InstallActivateReminderConfig to and from JSON with
 * four integer settings: total notice count, per-app notice count, appear time and continue time.
 * Unlike the other converters here, every field is written unconditionally, and each read falls
 * back to its own decoded default instead of 0. The overrides cast the JsonModel and forward to
 * the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class InstallActivateReminderConfigParser implements JsonConverter {
	public static void parseFromJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig, JSONObject jSONObject){
		if(jSONObject == null) return;
        // The fallback for a missing or non-numeric key is built by parsing a decoded string with
        // Integer.valueOf. This runs on every call whether or not the key exists, so each decoded
        // default must be a decimal integer string, or NumberFormatException is thrown before
        // optInt is reached.
        installActivateReminderConfig.noticeTotalCount = jSONObject.optInt(
			StringDecoder.decode(new byte[] {}, new byte[] {}),
			Integer
			.valueOf(
			StringDecoder.decode(new byte[] {}, new byte[] {})).intValue());
        installActivateReminderConfig.perAppNoticeCount = jSONObject.optInt(
			StringDecoder.decode(new byte[] {}, new byte[] {}),
			Integer
			.valueOf(
			StringDecoder.decode(new byte[] {}, new byte[] {})).intValue());
        installActivateReminderConfig.noticeAppearTime = jSONObject.optInt(
			StringDecoder.decode(new byte[] {}, new byte[] {}),
			Integer
			.valueOf(
			StringDecoder.decode(new byte[] {}, new byte[] {})).intValue());
        installActivateReminderConfig.noticeContinueTime = jSONObject.optInt(
			StringDecoder.decode(new byte[] {}, new byte[] {}),
			Integer
			.valueOf(
			StringDecoder.decode(new byte[] {}, new byte[] {})).intValue());
    }

    public static JSONObject toJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig, JSONObject jSONObject){
        if(jSONObject == null) jSONObject = new JSONObject();
        // All four values are written even when zero, because the read side uses fallbacks that
        // need not be 0, and an omitted 0 would come back as that fallback rather than as 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), installActivateReminderConfig.noticeTotalCount);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), installActivateReminderConfig.perAppNoticeCount);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), installActivateReminderConfig.noticeAppearTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), installActivateReminderConfig.noticeContinueTime);
        return jSONObject;
    }
	@Override
	public final void parseJson(JsonModel jsonModel,JSONObject jSONObject){
		 parseFromJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig)jsonModel,jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel,JSONObject jSONObject){
		 return toJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig)jsonModel,jSONObject);
	}
}
