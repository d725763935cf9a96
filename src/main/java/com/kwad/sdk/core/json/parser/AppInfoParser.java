/*
 * Moves seven string fields of a CrashMonitorEntry (appId, appName, appVersion, sdkVersion,
 * appIcon, appDesc, appPrivacyUrl) to and from a JSONObject, each under a key from
 * StringDecoder.decode. Parsing reads every field with optString, and writing emits only fields
 * that are non-null and non-empty, so empty and null fields both come back as empty strings after
 * a round trip. The JsonConverter overrides cast the generic model and delegate to the static
 * pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorEntry;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AppInfoParser implements JsonConverter {
    /**
     * Fields are overwritten in place on the caller's entry; a null json leaves the entry
     * untouched rather than clearing it.
     */
    public static void parseJson(CrashMonitorEntry entry, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns an empty string when the key is missing and turns non-string values
        // such as numbers into their text, so appId is not null after this line.
        String appId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entry.appId = appId;
        if (appId == JSONObject.NULL) {
            entry.appId = "";
        }
        String appName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entry.appName = appName;
        if (appName == JSONObject.NULL) {
            entry.appName = "";
        }
        String appVersion = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entry.appVersion = appVersion;
        if (appVersion == JSONObject.NULL) {
            entry.appVersion = "";
        }
        String sdkVersion = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entry.sdkVersion = sdkVersion;
        if (sdkVersion == JSONObject.NULL) {
            entry.sdkVersion = "";
        }
        String appIcon = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entry.appIcon = appIcon;
        if (appIcon == JSONObject.NULL) {
            entry.appIcon = "";
        }
        String appDesc = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entry.appDesc = appDesc;
        if (appDesc == JSONObject.NULL) {
            entry.appDesc = "";
        }
        String appPrivacyUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        entry.appPrivacyUrl = appPrivacyUrl;
        if (appPrivacyUrl == JSONObject.NULL) {
            entry.appPrivacyUrl = "";
        }
    }

    /**
     * A null json gets a fresh object; otherwise keys are added to the caller's object and the
     * same object is returned.
     */
    public static JSONObject toJson(CrashMonitorEntry entry, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String appId = entry.appId;
        // The checks mirror parseJson's defaults: "" is skipped because an absent key parses back
        // to "", and null is skipped as well, so it also parses back as "". For example, with
        // appName null and appVersion "1.0", only the appVersion key is written.
        if (appId != null && !appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.appId);
        }
        String appName = entry.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.appName);
        }
        String appVersion = entry.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.appVersion);
        }
        String sdkVersion = entry.sdkVersion;
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.sdkVersion);
        }
        String appIcon = entry.appIcon;
        if (appIcon != null && !appIcon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.appIcon);
        }
        String appDesc = entry.appDesc;
        if (appDesc != null && !appDesc.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.appDesc);
        }
        String appPrivacyUrl = entry.appPrivacyUrl;
        if (appPrivacyUrl != null && !appPrivacyUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.appPrivacyUrl);
        }
        return json;
    }

    /**
     * The cast throws ClassCastException if the model is not a CrashMonitorEntry.
     */
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((CrashMonitorEntry) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((CrashMonitorEntry) jsonModel, json);
    }
}
