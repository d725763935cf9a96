/*
 * Maps an app-info model to and from a JSONObject, one key per field, with every key built at run
 * time by StringDecoder.decode. The JsonConverter methods only cast the generic JsonModel and hand
 * off to the static readFromJson and writeToJson, which callers can also use directly. Reading
 * fills the given model in place. Writing leaves out any field still at its default (0, an empty
 * or null string, false), and reading turns an absent key back into that same default, so such
 * fields survive a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AppInfoJsonParser implements JsonConverter {
    /**
     * Throws ClassCastException if the model is not the app-info type, because the cast runs
     * before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) jsonModel, json);
    }

    /**
     * Returns whatever writeToJson returns: the caller's object with keys added, or a new object
     * when json is null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) jsonModel, json);
    }

    /**
     * A null json leaves the model untouched. Otherwise every field is reassigned, so this is not
     * a merge: a key missing from json resets its field instead of keeping the old value. For
     * example, type becomes 0 and appName becomes an empty string.
     */
    public static void readFromJson(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is absent or its value is not numeric, the same zero that
        // writeToJson skips.
        appInfo.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appInfo.appName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.appName == JSONObject.NULL) {
            appInfo.appName = "";
        }
        appInfo.packageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.packageName == JSONObject.NULL) {
            appInfo.packageName = "";
        }
        appInfo.version = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.version == JSONObject.NULL) {
            appInfo.version = "";
        }
        appInfo.versionCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appInfo.appSize = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appInfo.appDescription = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.appDescription == JSONObject.NULL) {
            appInfo.appDescription = "";
        }
        appInfo.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.url == JSONObject.NULL) {
            appInfo.url = "";
        }
        appInfo.permissionUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.permissionUrl == JSONObject.NULL) {
            appInfo.permissionUrl = "";
        }
        appInfo.icon = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.icon == JSONObject.NULL) {
            appInfo.icon = "";
        }
        appInfo.qq = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.qq == JSONObject.NULL) {
            appInfo.qq = "";
        }
        appInfo.appId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.appId == JSONObject.NULL) {
            appInfo.appId = "";
        }
        appInfo.developerName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo.developerName == JSONObject.NULL) {
            appInfo.developerName = "";
        }
        // optBoolean gives false for an absent key, the same value writeToJson omits, so unset
        // flags round-trip as false.
        appInfo.showPermission = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appInfo.showPrivacy = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appInfo.showVersion = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds keys to the given object, or to a new one when json is null, and returns that object; a
     * null appInfo fails on the first field read.
     */
    public static JSONObject writeToJson(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is not written. A type of 0 therefore leaves no key, and
        // readFromJson later restores it as 0 through optInt's default.
        if (appInfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.type);
        }
        // Both null and "" are skipped, so after a round trip a null name comes back as "" rather
        // than null.
        if (appInfo.appName != null && !appInfo.appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.appName);
        }
        if (appInfo.packageName != null && !appInfo.packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.packageName);
        }
        if (appInfo.version != null && !appInfo.version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.version);
        }
        if (appInfo.versionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.versionCode);
        }
        if (appInfo.appSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.appSize);
        }
        if (appInfo.appDescription != null && !appInfo.appDescription.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.appDescription);
        }
        if (appInfo.url != null && !appInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.url);
        }
        if (appInfo.permissionUrl != null && !appInfo.permissionUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.permissionUrl);
        }
        if (appInfo.icon != null && !appInfo.icon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.icon);
        }
        if (appInfo.qq != null && !appInfo.qq.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.qq);
        }
        if (appInfo.appId != null && !appInfo.appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.appId);
        }
        if (appInfo.developerName != null && !appInfo.developerName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.developerName);
        }
        // Only true flags are written, since optBoolean already yields false for a missing key.
        if (appInfo.showPermission) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.showPermission);
        }
        if (appInfo.showPrivacy) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.showPrivacy);
        }
        if (appInfo.showVersion) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.showVersion);
        }
        // Returns the same instance that was passed in when it was non-null, so several converters
        // can fill one object.
        return json;
    }
}
