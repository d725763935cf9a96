/*
 * Reads download flags, timeouts and numeric options from two kinds of source: the global settings
 * JSON held by DownloadAdManager, and DownloadSetting objects obtained globally, per download id
 * or from a JSON object. Each getter decodes its key through StringDecoder, reads one value with a
 * default, and usually reports a flag as on only when the value equals exactly 1. For models and
 * ad info, the helpers first choose which settings source applies and then read from it.
 */
package com.ss.android.downloadlib.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadSettingHelper {
    public DownloadSettingHelper() {
    }

    public static boolean isSettingEnabled(DownloadSetting downloadSetting) {
        if(downloadSetting != null) {
            String key = StringDecoder.decode(new byte[0], new byte[0]);
            // With default 0, an absent key reads as off; only a stored 1 turns it on, so 2 also
            // reads as off.
            int value = downloadSetting.optInt(key, 0);
            return value == 1;
        } else {
            return false;
        }
    }

    public static boolean isBugFixEnabled() {
        DownloadSetting downloadSetting = DownloadSetting.obtainGlobal();
        boolean enabled;
        // Returns exactly what optBugFix reports for the decoded key on the global setting.
        if(downloadSetting.optBugFix(StringDecoder.decode(new byte[0], new byte[0]))) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    /**
     * Example: an absent key gives 300000, while a stored 60000 is returned unchanged.
     */
    public static long getTimeout() {
        JSONObject settings = DownloadAdManager.getSettings();
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        // JSONObject.optLong yields 0 for an absent or non-numeric key, which is what triggers the
        // fallback below.
        long value = settings.optLong(key);
        long result;
        // A missing or zero value falls back to the default
        if(value == 0L) {
            result = 300000L;
        } else {
            result = value;
        }

        return result;
    }

    /**
     * Example: an absent key gives 10000, while a stored 3000 is returned unchanged.
     */
    public static long getGlobalTimeout() {
        JSONObject settings = DownloadAdManager.getSettings();
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        long value = settings.optLong(key);
        long result;
        // A missing or zero value falls back to the default
        if(value == 0L) {
            result = 10000L;
        } else {
            result = value;
        }

        return result;
    }

    public static int getModelSettingInt(@NonNull DownloadModel model) {
        DownloadSetting setting = getSettingForModel(model);
        return getIntSetting(setting);
    }

    /**
     * A null model passes null JSON straight into DownloadSetting.obtain.
     */
    @NonNull
    public static DownloadSetting getSettingForModel(DownloadModel downloadModel) {
        JSONObject downloadSettings = getModelSettings(downloadModel);
        return DownloadSetting.obtain(downloadSettings);
    }

    /**
     * Ad models read the ad section of the global settings; other models read their own settings
     * JSON. A null model yields null.
     */
    public static JSONObject getModelSettings(DownloadModel downloadModel) {
        if(downloadModel == null) {
            return null;
        } else {
            boolean isAd = downloadModel.isAd();
            JSONObject settings;
            if(isAd) {
                settings = getAdConfig();
            } else {
                settings = downloadModel.getDownloadSettings();
            }

            return settings;
        }
    }

    /**
     * optJSONObject returns null when the key is absent or its value is not a JSON object, hence
     * the nullable result.
     */
    @Nullable
    public static JSONObject getAdConfig() {
        JSONObject settings = DownloadAdManager.getSettings();
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        return settings.optJSONObject(key);
    }

    @NonNull
    public static DownloadSetting getAdSetting(AdInfoProvider adInfo) {
        DownloadSetting setting;
        // Sources are tried in this order: no info means global, then a non-zero download id, then
        // the ad section for ads, then the info's own settings, else global. Example: an ad with
        // download id 5 reads id 5's settings rather than the ad section.
        if(adInfo == null) {
            setting = DownloadSetting.obtainGlobal();
        } else if(adInfo.getDownloadId() != 0) {
            setting = DownloadSetting.obtain(adInfo.getDownloadId());
        } else if(adInfo.isAd()) {
            JSONObject adConfig = getAdConfig();
            setting = DownloadSetting.obtain(adConfig);
        } else if(adInfo.getDownloadSettings() != null) {
            JSONObject downloadSettings = adInfo.getDownloadSettings();
            setting = DownloadSetting.obtain(downloadSettings);
        } else {
            setting = DownloadSetting.obtainGlobal();
        }

        return setting;
    }

    public static boolean isGlobalFlagOn() {
        JSONObject settings = DownloadAdManager.getSettings();
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        // optInt gives 0 for a missing key, so the flag is off unless the global JSON stores 1.
        return settings.optInt(key) == 1;
    }

    public static boolean isIntFlagOn(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        int value = setting.optInt(key, 0);
        return value == 1;
    }

    public static boolean isAdFeatureEnabled(AdInfoProvider adInfo) {
        DownloadSetting setting = getAdSetting(adInfo);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        int value = setting.optInt(key, 0);
        // A null adInfo still gets the global setting from getAdSetting, but the null check here
        // makes the result false.
        return value == 1 && adInfo != null && adInfo.isEnabled();
    }

    public static int getIntSetting(@NonNull DownloadSetting setting) {
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        // Returns the raw value, 0 when absent, without comparing it to 1.
        return setting.optInt(key, 0);
    }

    public static boolean isSettingOn(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        int value = setting.optInt(key, 0);
        return value == 1;
    }

    public static boolean isFlagEnabled(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        // Read as a long, so only a stored value of exactly 1 counts as on.
        long value = setting.optLong(key, 0L);
        return value == 1L;
    }

    public static boolean isLongFlagOn(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        long value = setting.optLong(key, 0L);
        return value == 1L;
    }

    public static double getDoubleSetting(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        // Defaults to 0.0 when the download's settings lack the key.
        return setting.optDouble(key, 0.0D);
    }

    public static long getLongSetting(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        return setting.optLong(key, 0L);
    }

    public static long getDelayMillis(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        String key = StringDecoder.decode(new byte[0], new byte[0]);
        // Falls back to 800 when the key is absent, unlike the sibling getters, which default to
        // 0.
        return setting.optLong(key, 800L);
    }
}
