package app.analytics.util;

import android.content.Context;

import apk.channel.reader.AppContext;

/** The analytics' stored marks: when the counts were last logged (CacheWriter), the day last seen (the activity tracker), the app's total use so far (the event cache). */
public final class FlagStore {

    private static final String PREFS = "analytics_flags";
    private static final String KEY_TIMESTAMP = "last_log_time";
    private static final String KEY_USAGE_TIME = "usage_time";

    private FlagStore() {
    }

    public static void setTimestamp(long time) {
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putLong(KEY_TIMESTAMP, time).apply();
    }

    public static long getLong(String key, long defValue) {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putLong(key, value).apply();
    }

    public static long getLastTimestamp() {
        return getLong(KEY_TIMESTAMP, 0L);
    }

    public static long getUsageTime() {
        return getLong(KEY_USAGE_TIME, 0L);
    }

    public static void setUsageTime(long time) {
        putLong(KEY_USAGE_TIME, time);
    }
}
