package app.device.util;

import android.content.Context;
import android.provider.Settings;

import apk.channel.reader.AppContext;

/**
 * Device checks the consent and app info read: whether USB debugging (adb) is on, and, as the
 * second check, whether the developer options are on. warmUp reads both ahead on a worker thread.
 */
public final class DeviceIntegrityChecker {

    public static volatile Boolean adbEnabled;
    public static volatile Boolean developerEnabled;

    public static void warmUp() {
        isAdbEnabled();
        isSecondaryCheck();
    }

    public static boolean isAdbEnabled() {
        if (adbEnabled == null) {
            adbEnabled = readGlobal(AppContext.getContext(), Settings.Global.ADB_ENABLED);
        }
        return adbEnabled;
    }

    public static boolean isSecondaryCheck() {
        if (developerEnabled == null) {
            developerEnabled = readGlobal(AppContext.getContext(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
        }
        return developerEnabled;
    }

    public static boolean readGlobal(Context context, String name) {
        return Settings.Global.getInt(context.getContentResolver(), name, 0) != 0;
    }
}
