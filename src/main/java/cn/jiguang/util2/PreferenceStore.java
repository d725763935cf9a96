/*
 * Wraps one SharedPreferences file, named by prefsName, behind typed getters and setters. The
 * numbered accessors take their key from StringDecoder.decode and call the generic getString,
 * getLong, getInt and getBoolean readers or the matching put methods. The methods at the end use
 * literal keys such as report_uuid and last_report_time. Every read and write goes through
 * getPrefs, which opens the file on first use and caches it in the static prefs field.
 * shouldRunDaily and getUuid also write a value the first time they find none, so reading them has
 * a side effect.
 */
package cn.jiguang.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.main.module.codec.StringDecoder;

public class PreferenceStore {
    /**
     * Set by getPrefs on first use and never reset or locked, so the Context of the first call
     * opens the instance used for the rest of the process.
     */
    public static SharedPreferences prefs = null;
    /**
     * Read only when prefs is still null; a change after the first getPrefs call has no effect.
     */
    public static String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void setString(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setBoolean(Context context, boolean value) {
        putBoolean(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setString2(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setString3(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    @Deprecated
    public static void setString4(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getString2(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String getString3(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String getString4(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    @Deprecated
    public static String getString5(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    @Deprecated
    public static void setString5(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    @Deprecated
    public static String getString6(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void setString6(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getString7(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void setString7(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getString8(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void setString8(Context context, String value) {
        putString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getString9(Context context) {
        return getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Returns default_value when the key is absent; every numbered string getter passes null, so
     * null means never written. SharedPreferences throws ClassCastException if the key holds a
     * value of another type.
     */
    public static String getString(Context context, String key, String default_value) {
        return getPrefs(context).getString(key, default_value);
    }

    /**
     * All numbered long getters default to 0L, so 0 stands for no stored value.
     */
    public static long getLong8(Context context) {
        return getLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static long getLong(Context context, String key, long default_value) {
        return getPrefs(context).getLong(key, default_value);
    }

    /**
     * Stores wall-clock time in milliseconds.
     */
    public static void recordCurrentTime(Context context) {
        putLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    public static void setInt(Context context, int value) {
        putInt(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * The caller supplies the default, unlike the other numbered getters.
     */
    public static int getInt2(Context context, int default_value) {
        return getInt(context, StringDecoder.decode(new byte[]{}, new byte[]{}), default_value);
    }

    public static int getInt(Context context, String key, int default_value) {
        return getPrefs(context).getInt(key, default_value);
    }

    public static void setLong(Context context, long l) {
        putLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), l);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        // The check gates Editor.apply, which exists only from API level 9; commit then runs on
        // every level.
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        }
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        }
        editor.commit();
    }

    /**
     * A null value removes the key, which is how setString7(context, null) clears the entry that
     * FileCache migrates.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        }
        editor.commit();
    }

    public static long getLong2(Context context) {
        return getLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static long getLong3(Context context) {
        return getLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static void setLong2(Context context, long value) {
        putLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static long getLong4(Context context) {
        return getLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static void setLong3(Context context, long value) {
        putLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static long getLong5(Context context) {
        return getLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static void setLong4(Context context, long value) {
        putLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static long getLong6(Context context) {
        return getLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static void setLong5(Context context, long value) {
        putLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean getBoolean2(Context context) {
        return getBoolean(context, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static void setBoolean2(Context context, boolean value) {
        putBoolean(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * The only boolean getter that defaults to true, so an unset key reads as true here.
     */
    public static boolean getBoolean3(Context context) {
        return getBoolean(context, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static boolean getBoolean(Context context, String key, boolean default_value) {
        return getPrefs(context).getBoolean(key, default_value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        }
        editor.commit();
    }

    // True until the next day boundary (in seconds) after the stored time; stores the current time if none is set.
    public static boolean shouldRunDaily(Context context) {
        // Example: a savedTime of 100000 gives nextDay 186400; 186400 % 86400 is 13600, so target
        // is 172800, the first multiple of 86400 seconds after the saved time, which is a UTC
        // midnight. Calls return true while the current time in seconds is below 172800. A
        // savedTime of 86400 gives a target of 172800, a full day later.
        long savedTime = getLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        if (savedTime > 0) {
            long nextDay = savedTime + 86400;
            long target = nextDay - (nextDay % 86400);
            if (System.currentTimeMillis() / 1000 >= target) {
                return false;
            }
            return true;
        }
        // Reached only when no positive time is stored, so 0 and negative values both count as
        // unset. The time is stored in seconds to match the comparison above, and once it is set
        // this method does not update it again.
        putLong(context, StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000);
        return true;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PreferenceStore.prefsName, 0);
        }
        return prefs;
    }

    // The user-set report properties, as JSON text (cache5.ConfigCache).
    public static String getConfigString(Context context) {
        // Returns null until setConfigString has stored a value.
        return getString(context, "config_properties", null);
    }

    public static void setConfigString(Context context, String value) {
        putString(context, "config_properties", value);
    }

    // This install's id for the reports: a random UUID, made and kept at the first call.
    public static String getUuid(Context context) {
        String uuid = getString(context, "report_uuid", null);
        // Only null triggers a new id; a stored empty string is returned as it is.
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString();
            putString(context, "report_uuid", uuid);
        }
        return uuid;
    }

    public static int getBatteryLevel(Context context) {
        // Returns -1 until a value has been stored under battery_level.
        return getInt(context, "battery_level", -1);
    }

    public static boolean isSpecialPush(Context context) {
        return getBoolean(context, "special_push", false);
    }

    public static void setSpecialPush(Context context, boolean value) {
        putBoolean(context, "special_push", value);
    }

    public static long getResumeTime(Context context) {
        // Returns 0 until setResumeTime has stored a value; the time is stored as given, in
        // whatever unit the caller passes.
        return getLong(context, "resume_time", 0L);
    }

    public static void setResumeTime(Context context, long time) {
        putLong(context, "resume_time", time);
    }

    public static long getLastReportTime(Context context) {
        // Returns 0 before the first updateLastReportTime; afterwards it holds milliseconds from
        // System.currentTimeMillis.
        return getLong(context, "last_report_time", 0L);
    }

    public static void updateLastReportTime(Context context) {
        putLong(context, "last_report_time", System.currentTimeMillis());
    }

    public static int getNotificationState(Context context, int defaultValue) {
        // The caller chooses the value returned while notification_state is unset.
        return getInt(context, "notification_state", defaultValue);
    }

    public static void setNotificationState(Context context, int state) {
        putInt(context, "notification_state", state);
    }

    public static long getPendingSizeA(Context context) {
        // Both pending sizes read 0 while their keys are unset.
        return getLong(context, "pending_size_a", 0L);
    }

    public static long getPendingSizeB(Context context) {
        return getLong(context, "pending_size_b", 0L);
    }

    public static String getAggregatedReport(Context context) {
        // Returns null until setAggregatedReport has stored a report; storing null removes it.
        return getString(context, "aggregated_report", null);
    }

    public static void setAggregatedReport(Context context, String report) {
        putString(context, "aggregated_report", report);
    }

    public static boolean isProcessFlagSet(Context context) {
        // Both process_flag and option_enabled read false while unset.
        return getBoolean(context, "process_flag", false);
    }

    public static boolean isOptionEnabled(Context context) {
        return getBoolean(context, "option_enabled", false);
    }

    public static int getDeviceState(Context context) {
        // Returns 0 while device_state is unset.
        return getInt(context, "device_state", 0);
    }
}
