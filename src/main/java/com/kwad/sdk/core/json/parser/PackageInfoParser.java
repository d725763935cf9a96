/*
 * Reads and writes a PackageInfo: six string fields, two int fields and one boolean, each under a
 * key built by StringDecoder.decode. fillFromJson assigns every field from a non-null object.
 * buildJson writes only the fields that differ from the defaults the opt getters return. An object
 * written by buildJson and read back by fillFromJson therefore restores the same values, except
 * that null strings come back as empty strings. The JsonConverter overrides only cast and
 * delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.packages.model.PackageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PackageInfoParser implements JsonConverter {

    /**
     * A null object leaves the PackageInfo untouched. Otherwise each field is assigned in turn, so
     * an absent key resets its field to "", 0 or false instead of keeping the earlier value.
     */
    public static void fillFromJson(PackageInfo packageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        packageInfo.name = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageInfo.name == JSONObject.NULL) {
            packageInfo.name = "";
        }
        packageInfo.iconUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageInfo.iconUrl == JSONObject.NULL) {
            packageInfo.iconUrl = "";
        }
        packageInfo.appName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageInfo.appName == JSONObject.NULL) {
            packageInfo.appName = "";
        }
        packageInfo.packageUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageInfo.packageUrl == JSONObject.NULL) {
            packageInfo.packageUrl = "";
        }
        packageInfo.version = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageInfo.version == JSONObject.NULL) {
            packageInfo.version = "";
        }
        packageInfo.md5 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageInfo.md5 == JSONObject.NULL) {
            packageInfo.md5 = "";
        }
        // optInt and optBoolean fall back to 0 and false, which buildJson treats as not set.
        packageInfo.loadType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageInfo.packageType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageInfo.autoInstall = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject buildJson(PackageInfo packageInfo, JSONObject json) {
        // When a target object is passed, keys are added to it and that same instance is returned,
        // so one object can collect several models; otherwise a fresh object is created.
        JSONObject result = json == null ? new JSONObject() : json;
        String name = packageInfo.name;
        // Null and empty strings are both omitted, and reading the result back gives "" for
        // either, so a null name turns into "" after one round trip.
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.name);
        }
        String iconUrl = packageInfo.iconUrl;
        if (iconUrl != null && !iconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.iconUrl);
        }
        String appName = packageInfo.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.appName);
        }
        String packageUrl = packageInfo.packageUrl;
        if (packageUrl != null && !packageUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.packageUrl);
        }
        String version = packageInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.version);
        }
        String md5 = packageInfo.md5;
        if (md5 != null && !md5.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.md5);
        }
        int loadType = packageInfo.loadType;
        // Int and boolean fields are written only when non-zero or true. For example, loadType 0
        // produces no key and reads back as 0.
        if (loadType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), loadType);
        }
        int packageType = packageInfo.packageType;
        if (packageType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), packageType);
        }
        boolean autoInstall = packageInfo.autoInstall;
        if (autoInstall) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), autoInstall);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Throws ClassCastException if the model is not a PackageInfo.
        fillFromJson((PackageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((PackageInfo) jsonModel, json);
    }
}
