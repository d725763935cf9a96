package support;

import android.content.Context;
import android.content.SharedPreferences;

import apk.channel.reader.AppContext;

/**
 * The cloud library's stored values by key: what its answers carried (PermissionChecker2,
 * NameTask), read back before the config's own values. "cloud_values" is this class's own name
 * for its store: no caller names one.
 */
public final class ActivityWrapper {

    public static final ActivityWrapper INSTANCE = new ActivityWrapper();

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences("cloud_values", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null && key != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
