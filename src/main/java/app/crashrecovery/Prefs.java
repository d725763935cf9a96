package app.crashrecovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.SystemClock;

/**
 * The crash handler's stored state: the last crash's time, crash counters, the app version last
 * seen and the install time, whether a report is being sent, and the switch for reporting caught
 * errors.
 */
public final class Prefs {

    private static final String FILE = "hera_crash";
    private static final String LAST_CRASH_TIME = "last_crash_time";
    private static final String INSTALL_TIME = "install_time";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String SENDING = "sending";
    private static final String REPORT_CAUGHT = "report_caught";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    // How long this process has run, in milliseconds.
    public static long getUptime(Context context) {
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt(LAUNCH_COUNT, 0);
    }

    public static long loadTime(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void saveTime(Context context, long time) {
        prefs(context).edit().putLong(LAST_CRASH_TIME, time).commit();
    }

    public static void saveInstallTime(Context context, long time) {
        prefs(context).edit().putLong(INSTALL_TIME, time).apply();
    }

    // True when the version stored under the key is not this one; the new one is stored.
    public static boolean checkVersion(Context context, String key, int version) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getInt(key, -1) == version) {
            return false;
        }
        prefs.edit().putInt(key, version).apply();
        return true;
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean(REPORT_CAUGHT, false);
    }

    public static void setSending(Context context, boolean sending) {
        prefs(context).edit().putBoolean(SENDING, sending).commit();
    }

    public static void clearPending(Context context) {
        prefs(context).edit().remove(SENDING).commit();
    }

    public static void clearState(Context context) {
        prefs(context).edit().clear().commit();
    }
}
