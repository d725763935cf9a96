/*
 * Maps a CrashMonitorHolder to and from JSON by handing its single nested monitorInfo to that
 * model's own parseJson when reading and to JsonUtils.putJsonModel when writing. The static
 * fromJson and toJson do the work, and the two interface overrides cast the generic JsonModel and
 * forward to them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorHolder;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CrashMonitorConverter implements JsonConverter {

    public static void fromJson(CrashMonitorHolder crashMonitorHolder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Every non-null parse replaces any earlier CrashMonitorInfo with a fresh one, even when
        // the key is absent, in which case optJSONObject passes it null.
        crashMonitorHolder.monitorInfo = new CrashMonitorInfo();
        crashMonitorHolder.monitorInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(CrashMonitorHolder crashMonitorHolder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorHolder.monitorInfo);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((CrashMonitorHolder) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((CrashMonitorHolder) jsonModel, jSONObject);
    }
}
