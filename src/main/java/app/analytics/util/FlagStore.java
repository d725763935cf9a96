package app.analytics.util;

import android.content.Context;

import apk.channel.reader.AppContext;

/** The analytics' stored marks: when the counts were last logged (CacheWriter), the day last seen (the activity tracker). */
public final class FlagStore {

    private static final String PREFS = "analytics_flags";
    private static final String KEY_TIMESTAMP = "last_log_time";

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
}
