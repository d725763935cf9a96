/*
 * Converts JsInfo.Info to and from org.json objects for the JsonConverter interface. parseJson and
 * the interface toJson cast the model and hand it to the static fillFromJson and toJson, which
 * handle one field at a time, each under a key produced by a StringDecoder.decode call. Reading
 * fills the fields in place with opt getters, so an absent key falls back to "", 0 or false.
 * Writing skips exactly those default values, so a default left out on write comes back as the
 * same default on read. The helper keeps no fields and shares no state between calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.webview.data.JsInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

// Reads and writes JsInfo.Info; empty strings, zero and false values are left out when writing.
public final class AppInfoJsonHelper implements JsonConverter {
    /**
     * Copies each field from the JSON object into info in place, overwriting every field it
     * assigns. info must be non-null whenever jSONObject is non-null, since every step
     * dereferences it.
     */
    public static void fillFromJson(JsInfo.Info info, JSONObject jSONObject) {
        // A null source leaves info exactly as it was; fields are not reset to their defaults.
        if (jSONObject == null) {
            return;
        }
        // optString yields "" for a missing key, so an absent string field ends up as an empty
        // string here rather than null.
        info.sdkVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.sdkVersion == JSONObject.NULL)) {
            info.sdkVersion = "";
        }
        // optInt returns 0 when the key is absent or its value cannot be read as an int. A numeric
        // string value is converted.
        info.sdkVersionCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.componentVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.componentVersion == JSONObject.NULL)) {
            info.componentVersion = "";
        }
        info.apiVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.apiVersion == JSONObject.NULL)) {
            info.apiVersion = "";
        }
        info.apiVersionCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.sdkType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.appVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.appVersion == JSONObject.NULL)) {
            info.appVersion = "";
        }
        info.appName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.appName == JSONObject.NULL)) {
            info.appName = "";
        }
        info.appId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.appId == JSONObject.NULL)) {
            info.appId = "";
        }
        info.globalId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.globalId == JSONObject.NULL)) {
            info.globalId = "";
        }
        info.deviceId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.deviceId == JSONObject.NULL)) {
            info.deviceId = "";
        }
        info.deviceToken = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.deviceToken == JSONObject.NULL)) {
            info.deviceToken = "";
        }
        info.networkType = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.networkType == JSONObject.NULL)) {
            info.networkType = "";
        }
        info.manufacturer = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.manufacturer == JSONObject.NULL)) {
            info.manufacturer = "";
        }
        info.model = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.model == JSONObject.NULL)) {
            info.model = "";
        }
        info.brand = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.brand == JSONObject.NULL)) {
            info.brand = "";
        }
        // osType follows the int rule, so a source without this key sets it to 0, the same value
        // toJson leaves out.
        info.osType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.systemVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.systemVersion == JSONObject.NULL)) {
            info.systemVersion = "";
        }
        info.osApiLevel = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.language = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.language == JSONObject.NULL)) {
            info.language = "";
        }
        info.locale = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.locale == JSONObject.NULL)) {
            info.locale = "";
        }
        info.channel = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.channel == JSONObject.NULL)) {
            info.channel = "";
        }
        // optBoolean gives false for a missing key, which matches the only boolean value toJson
        // omits.
        info.isDynamic = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: a source lacking the width key sets screenWidth to 0, and a later toJson omits
        // it again, so the absence survives a round trip.
        info.screenWidth = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.screenHeight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.imei = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.imei == JSONObject.NULL)) {
            info.imei = "";
        }
        info.oaid = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.oaid == JSONObject.NULL)) {
            info.oaid = "";
        }
        info.androidId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.androidId == JSONObject.NULL)) {
            info.androidId = "";
        }
        info.macAddress = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.macAddress == JSONObject.NULL)) {
            info.macAddress = "";
        }
        // For the bar heights, a stored 0 cannot be told apart from an absent key once read.
        info.statusBarHeight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.titleBarHeight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.sessionId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((info.sessionId == JSONObject.NULL)) {
            info.sessionId = "";
        }
    }

    /**
     * Writes every non-default field of info into jSONObject and returns that same object, so a
     * caller can pass an existing object to extend or chain on the result.
     */
    public static JSONObject toJson(JsInfo.Info info, JSONObject jSONObject) {
        // A null target is replaced with a fresh JSONObject. A non-null one is written into
        // directly, so the caller's object is changed by this call.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are written only when non-null and non-empty. Both null and "" are omitted, and
        // a later fillFromJson turns either one into "", so a null string does not survive a round
        // trip as null.
        if (info.sdkVersion != null && !info.sdkVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.sdkVersion);
        }
        // Ints are skipped only when exactly 0, so negative values are still written. Example:
        // sdkVersionCode 0 is left out, while -1 is written under its key.
        if (info.sdkVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.sdkVersionCode);
        }
        if (info.componentVersion != null && !info.componentVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.componentVersion);
        }
        if (info.apiVersion != null && !info.apiVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.apiVersion);
        }
        if (info.apiVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.apiVersionCode);
        }
        if (info.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.sdkType);
        }
        if (info.appVersion != null && !info.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.appVersion);
        }
        if (info.appName != null && !info.appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.appName);
        }
        if (info.appId != null && !info.appId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.appId);
        }
        if (info.globalId != null && !info.globalId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.globalId);
        }
        if (info.deviceId != null && !info.deviceId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.deviceId);
        }
        if (info.deviceToken != null && !info.deviceToken.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.deviceToken);
        }
        if (info.networkType != null && !info.networkType.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.networkType);
        }
        if (info.manufacturer != null && !info.manufacturer.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.manufacturer);
        }
        if (info.model != null && !info.model.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.model);
        }
        if (info.brand != null && !info.brand.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.brand);
        }
        // osType 0 is treated as unset and never written, so a real type coded as 0 cannot be
        // sent.
        if (info.osType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.osType);
        }
        if (info.systemVersion != null && !info.systemVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.systemVersion);
        }
        if (info.osApiLevel != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.osApiLevel);
        }
        if (info.language != null && !info.language.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.language);
        }
        if (info.locale != null && !info.locale.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.locale);
        }
        if (info.channel != null && !info.channel.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.channel);
        }
        // Only true is written. Omitting false loses nothing, because reading an absent key yields
        // false.
        if (info.isDynamic) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.isDynamic);
        }
        if (info.screenWidth != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.screenWidth);
        }
        if (info.screenHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.screenHeight);
        }
        // The identifier strings below follow the same rule as the other strings, so an empty
        // identifier produces no key at all.
        if (info.imei != null && !info.imei.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.imei);
        }
        if (info.oaid != null && !info.oaid.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.oaid);
        }
        if (info.androidId != null && !info.androidId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.androidId);
        }
        if (info.macAddress != null && !info.macAddress.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.macAddress);
        }
        // The bar heights are written only when non-zero, so a height of 0 reads back as 0 through
        // the missing key.
        if (info.statusBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.statusBarHeight);
        }
        if (info.titleBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.titleBarHeight);
        }
        if (info.sessionId != null && !info.sessionId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.sessionId);
        }
        // This is the argument object when one was given, otherwise the one created at the start.
        return jSONObject;
    }

    /**
     * Entry point for the JsonConverter interface. The cast means passing any other JsonModel type
     * throws ClassCastException before any field is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((JsInfo.Info) model, jSONObject);
    }

    /**
     * The cast selects the static JsInfo.Info overload at compile time. Without it, this call
     * would resolve to itself and recurse without end.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((JsInfo.Info) model, jSONObject);
    }
}
