package app.store.ipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes a named preferences file by key for the app's stores (the user tags, the
 * package records) and for the prefs service that other processes reach through its binder.
 */
public final class PrefsBridge {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    public static Map<String, ?> getAll(Context context, String name) {
        return prefs(context, name).getAll();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return prefs(context, name).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return prefs(context, name).getInt(key, defValue);
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return prefs(context, name).getLong(key, defValue);
    }

    public static float getFloat(Context context, String name, String key, float defValue) {
        return prefs(context, name).getFloat(key, defValue);
    }

    public static Set<String> getStringSet(Context context, String name, String key) {
        return prefs(context, name).getStringSet(key, null);
    }

    public static boolean contains(Context context, String name, String key) {
        return prefs(context, name).contains(key);
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String name, String key, int value) {
        prefs(context, name).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String name, String key, long value) {
        prefs(context, name).edit().putLong(key, value).apply();
    }

    public static void putFloat(Context context, String name, String key, float value) {
        prefs(context, name).edit().putFloat(key, value).apply();
    }

    public static void putStringSet(Context context, String name, String key, Set<String> value) {
        prefs(context, name).edit().putStringSet(key, value).apply();
    }

    public static void remove(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).apply();
    }

    public static void clear(Context context, String name) {
        prefs(context, name).edit().clear().apply();
    }

    /** Writes every entry of the map, each under its own type; a collection is kept as a string set. */
    public static void putAll(Context context, String name, Map<String, ?> map) {
        SharedPreferences.Editor editor = prefs(context, name).edit();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            put(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** Writes every value of the bundle under its key, each under its own type. */
    public static void putBundle(Context context, String name, Bundle bundle) {
        SharedPreferences.Editor editor = prefs(context, name).edit();
        for (String key : bundle.keySet()) {
            put(editor, key, bundle.get(key));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Collection) {
            editor.putStringSet(key, new HashSet<>((Collection<String>) value));
        } else if (value == null) {
            editor.remove(key);
        }
    }
}
