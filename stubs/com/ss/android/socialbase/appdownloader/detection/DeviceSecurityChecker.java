// Stand-in for the app downloader's device checks (not in the project): each answer is what
// Android reports (Build fields, the developer settings, an su binary on the path).
package com.ss.android.socialbase.appdownloader.detection;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

public class DeviceSecurityChecker {

    public static String getRom() {
        return Build.DISPLAY;
    }

    public static String getRomModel() {
        return Build.MODEL;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getRomBrand() {
        return Build.BRAND;
    }

    /** The system property the brand check compares: the manufacturer as the system names it. */
    public static String getSystemProperty() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** USB debugging is on. */
    public static boolean isDebugSafe(Context context) {
        return context != null && Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /** Developer options are on. */
    public static boolean isSafeContext(Context context) {
        return context != null && Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    /** An su binary is on one of the usual paths (the device is rooted). */
    public static boolean isRestricted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
