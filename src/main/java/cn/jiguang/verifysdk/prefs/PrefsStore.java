/*
 * Static wrapper around one private SharedPreferences file held in a shared field. init or reset
 * must run first; until then every getter returns the caller's default and every writer does
 * nothing. List values are stored as a single separator-joined string, which appendEntry and
 * appendEntryAlt extend and the getStringArray methods split. All writes use apply, so they reach
 * disk asynchronously.
 */
package cn.jiguang.verifysdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.module.codec.StringDecoder;

public class PrefsStore {

    public static SharedPreferences prefs;

    public static long getLongPref(long def) {
        if (prefs == null) {
            return def;
        }
        return prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), def);
    }

    public static String getStringPref(String key, String def) {
        if (prefs == null) {
            return def;
        }
        return prefs.getString(key, def);
    }

    public static void clearPrefs() {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // At commit, Editor.clear is applied before the puts regardless of call order. Afterwards
        // the file holds only the two keys, each set to an empty string.
        editor.clear();
        editor.apply();
    }

    public static void init(Context context) {
        if (prefs == null) {
            // The file is created only once, so later init calls keep the first file even when
            // given a different context.
            prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        }
    }

    public static void saveWithTimestamp(String data) {
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        editor.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        editor.apply();
    }

    public static String[] getStringArray(String[] def) {
        if (prefs == null) {
            return def;
        }
        String raw = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (raw == null) {
            return def;
        }
        // split takes a regular expression and drops trailing empty strings. An empty stored value
        // gives a one-element array holding "", and a value made only of separators gives length
        // 0, which falls back to def.
        String[] parts = raw.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return parts.length > 0 ? parts : def;
    }

    public static String getStringDefault(String def) {
        if (prefs == null) {
            return def;
        }
        return prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), def);
    }

    public static void reset(Context context) {
        init(context);
        if (prefs != null) {
            // Unlike clearPrefs, this removes every key and writes no empty placeholders.
            prefs.edit().clear().apply();
        }
    }

    public static String[] getStringArrayFallback(String[] def) {
        if (prefs == null) {
            return def;
        }
        String raw = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (raw == null) {
            return def;
        }
        String[] parts = raw.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return parts.length > 0 ? parts : def;
    }

    public static void appendEntry(String entry) {
        if (prefs == null) return;
        String existing = getStringPref(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // When nothing is stored under the read key, existing is "" and updated starts with the
        // separator. split later turns that into a leading empty element.
        String updated = existing + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry;
        SharedPreferences.Editor e = prefs.edit();
        e.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), updated);
        e.apply();
    }

    public static void appendEntryAlt(String entry) {
        if (prefs == null) return;
        String existing = getStringPref(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String updated = existing + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry;
        SharedPreferences.Editor e = prefs.edit();
        e.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), updated);
        e.apply();
    }
}
