package com.kwad.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwad.sdk.service.ServiceProvider;

// Stands in for the ad SDK's preference store: the daily play/show records as JSON text in the
// SDK's shared preferences (context from ServiceProvider where the caller gives none).
public final class PreferenceUtils {

    private static final String FILE = "ksadsdk_pref";

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : ServiceProvider.getContext();
        return c == null ? null : c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        SharedPreferences p = prefs(null);
        return p == null ? null : p.getString(key, null);
    }

    private static void save(Context context, String key, String value) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static String getDailyPlayRecord() {
        return get("daily_play_record");
    }

    public static void saveDailyPlayRecord(Context context, String value) {
        save(context, "daily_play_record", value);
    }

    public static String getDailyShowRecord() {
        return get("daily_show_record");
    }

    public static void saveDailyShowRecord(Context context, String value) {
        save(context, "daily_show_record", value);
    }

    public static String getDailyShowDismissRecord() {
        return get("daily_show_dismiss_record");
    }

    public static void saveDailyShowDismissRecord(Context context, String value) {
        save(context, "daily_show_dismiss_record", value);
    }

    public static long getLastPushTime() {
        SharedPreferences p = prefs(null);
        return p == null ? 0L : p.getLong("last_push_time", 0L);
    }
}
