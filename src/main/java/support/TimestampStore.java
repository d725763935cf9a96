/*
 * Reads and writes long times by key in one private shared-preferences file, opened by its fixed
 * name on each call through prefs, so the getter and setter share it with any code using
 * PREFS_NAME.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Times (in milliseconds) kept by key across starts, in the app's shared preferences.
 */
public final class TimestampStore {

    public static final TimestampStore INSTANCE = new TimestampStore();
    public static final String PREFS_NAME = "timestamp_store";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getTimestamp(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setTimestamp(Context context, String key, long value) {
        // apply writes to disk in the background; a later read sees the value at once, but the
        // process ending before the write can lose it.
        prefs(context).edit().putLong(key, value).apply();
    }
}
