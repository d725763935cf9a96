/*
 * Maps an AppDownloadInfo to and from a JSONObject with nine fields: six strings, an int version
 * code and a long file size, each stored under a key produced by StringDecoder.decode. The
 * JsonConverter methods only cast the model and forward to the static populate and serialize,
 * which can also be called directly. populate reads every field with the opt getters, so absent
 * keys give empty strings or zero rather than exceptions. serialize writes only non-empty,
 * non-zero fields, and those same defaults are what a round trip restores.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.appinfo.AppDownloadInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class AppInfoAdapter implements JsonConverter {
    /**
     * Throws ClassCastException if the model is not an AppDownloadInfo.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((AppDownloadInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((AppDownloadInfo) model, json);
    }

    /**
     * A null json leaves every field untouched; otherwise each field is overwritten, so a key
     * missing from json resets its field to "" or 0 instead of keeping the old value.
     */
    public static void populate(AppDownloadInfo appDownloadInfo, JSONObject json) {
        if (json != null) {
            if ((appDownloadInfo.appName = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                appDownloadInfo.appName = "";
            }
            if ((appDownloadInfo.packageName = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                appDownloadInfo.packageName = "";
            }
            if ((appDownloadInfo.version = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                appDownloadInfo.version = "";
            }
            // optInt yields 0 when the key is missing or its value can't be read as a number, and
            // truncates a fractional value, e.g. 3.7 becomes 3.
            appDownloadInfo.versionCode = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            // fileSize is read as a long so sizes above Integer.MAX_VALUE survive; a missing key
            // gives 0.
            appDownloadInfo.fileSize = json.optLong(StringDecoder.decode(new byte[0], new byte[0]));
            if ((appDownloadInfo.md5 = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                appDownloadInfo.md5 = "";
            }
            if ((appDownloadInfo.url = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                appDownloadInfo.url = "";
            }
            if ((appDownloadInfo.icon = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                appDownloadInfo.icon = "";
            }
            if ((appDownloadInfo.qq = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                appDownloadInfo.qq = "";
            }
        }
    }

    /**
     * When a json is passed in, the fields are written into it and that same instance is returned,
     * so keys already in it are kept; a null json gets a fresh JSONObject.
     */
    public static JSONObject serialize(AppDownloadInfo appDownloadInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String appName = appDownloadInfo.appName;
        // Null and "" are both skipped, so after a round trip a null appName comes back as "".
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), appDownloadInfo.appName);
        }
        String packageName = appDownloadInfo.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), appDownloadInfo.packageName);
        }
        String version = appDownloadInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), appDownloadInfo.version);
        }
        int versionCode = appDownloadInfo.versionCode;
        // Zero counts as unset: versionCode 0 writes no key, and populate reads the missing key
        // back as 0.
        if (versionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), versionCode);
        }
        long fileSize = appDownloadInfo.fileSize;
        if (fileSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), fileSize);
        }
        String md5 = appDownloadInfo.md5;
        if (md5 != null && !md5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), appDownloadInfo.md5);
        }
        String url = appDownloadInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), appDownloadInfo.url);
        }
        String icon = appDownloadInfo.icon;
        if (icon != null && !icon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), appDownloadInfo.icon);
        }
        String qq = appDownloadInfo.qq;
        if (qq != null && !qq.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), appDownloadInfo.qq);
        }
        return json;
    }
}
