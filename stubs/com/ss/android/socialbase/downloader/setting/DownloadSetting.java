// Stand-in for the downloader's settings holder com.ss.android.socialbase.downloader.setting.DownloadSetting
// (not in the project): JSON settings, global ones and per-task ones by download id; opt* read a
// key with a default; optBugFix reads the "bugfix" object of the settings.
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadSetting {
    private static volatile JSONObject globalSettings = new JSONObject();
    private static final ConcurrentHashMap<Integer, JSONObject> taskSettings = new ConcurrentHashMap<>();

    private final JSONObject settings;

    private DownloadSetting(JSONObject settings) {
        this.settings = settings != null ? settings : new JSONObject();
    }

    public static DownloadSetting obtainGlobal() {
        return new DownloadSetting(globalSettings);
    }

    public static JSONObject getGlobalSettings() {
        return globalSettings;
    }

    public static void setGlobalSettings(JSONObject settings) {
        globalSettings = settings != null ? settings : new JSONObject();
    }

    /** Settings of one download (its own, or the global ones when it has none). */
    public static DownloadSetting obtain(int downloadId) {
        JSONObject own = taskSettings.get(downloadId);
        return new DownloadSetting(own != null ? own : globalSettings);
    }

    public static DownloadSetting obtain(com.ss.android.socialbase.downloader.model.DownloadInfo info) {
        return info == null ? obtainGlobal() : obtain(info.getId());
    }

    public static DownloadSetting obtain(JSONObject settings) {
        if (settings == null || settings == globalSettings) {
            return obtainGlobal();
        }
        return new DownloadSetting(merge(settings));
    }

    public static void setTaskSettings(int downloadId, JSONObject settings) {
        if (settings == null) {
            taskSettings.remove(downloadId);
        } else {
            taskSettings.put(downloadId, merge(settings));
        }
    }

    private static JSONObject merge(JSONObject own) {
        JSONObject merged = new JSONObject();
        try {
            for (java.util.Iterator<String> it = globalSettings.keys(); it.hasNext(); ) {
                String k = it.next();
                merged.put(k, globalSettings.get(k));
            }
            for (java.util.Iterator<String> it = own.keys(); it.hasNext(); ) {
                String k = it.next();
                merged.put(k, own.get(k));
            }
        } catch (Exception ignored) {
        }
        return merged;
    }

    public boolean has(String key) {
        return settings.has(key);
    }

    public int optInt(String key) {
        return settings.optInt(key);
    }

    public int optInt(String key, int fallback) {
        return settings.optInt(key, fallback);
    }

    public long optLong(String key) {
        return settings.optLong(key);
    }

    public long optLong(String key, long fallback) {
        return settings.optLong(key, fallback);
    }

    public double optDouble(String key, double fallback) {
        return settings.optDouble(key, fallback);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return settings.optBoolean(key, fallback);
    }

    public String optString(String key) {
        return settings.optString(key);
    }

    public String optString(String key, String fallback) {
        return settings.optString(key, fallback);
    }

    public JSONObject optJSONObject(String key) {
        return settings.optJSONObject(key);
    }

    public JSONArray optJSONArray(String key) {
        return settings.optJSONArray(key);
    }

    public boolean optBugFix(String key) {
        return optBugFix(key, false);
    }

    public boolean optBugFix(String key, boolean fallback) {
        JSONObject bugFix = settings.optJSONObject("bugfix");
        if (bugFix == null || !bugFix.has(key)) {
            return fallback;
        }
        return bugFix.optInt(key, fallback ? 1 : 0) == 1;
    }
}
