/*
 * Reads and writes int and long values in one private preferences file named "nox_pref", shared by
 * every caller of this class. Getters return the default when the key is absent. Writers use
 * apply(), which updates the in-memory values at once and writes to disk in the background, so a
 * following get sees the new value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = getPrefs(context);
        return sp.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = getPrefs(context);
        return sp.getLong(key, defaultValue);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("nox_pref", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
