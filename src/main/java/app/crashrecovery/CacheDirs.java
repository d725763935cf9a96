package app.crashrecovery;

import android.content.Context;

import java.io.File;

import hera.log.CrashLogManager;

/**
 * Where crash data lies: the stores being filled and the reports saved (files/hera), the crash
 * logs of earlier runs (files/hera/logs), and the files kept from each report (cache/hera).
 */
public final class CacheDirs {

    public static File getFilesCacheDir(Context context) {
        return new File(context.getFilesDir(), "hera");
    }

    public static File getLogDir(Context context) {
        return new File(getFilesCacheDir(context), "logs");
    }

    public static File getReportDir(Context context, boolean create) {
        File dir = new File(context.getCacheDir(), "hera");
        if (create && !dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void prepareDirs(Context context) {
        getLogDir(context).mkdirs();
        getReportDir(context, true);
    }

    // After an update the old stores and reports are of no use.
    public static void cleanDirs(Context context) {
        CrashLogManager.clearLogs(context);
    }
}
