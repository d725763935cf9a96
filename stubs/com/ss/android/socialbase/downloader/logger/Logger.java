// Stand-in for the downloader's log helper com.ss.android.socialbase.downloader.logger.Logger
// (not in the project): writes through android.util.Log; debug() tells whether debug logs are on.
package com.ss.android.socialbase.downloader.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "Downloader";
    private static int level = Log.INFO;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static boolean debug() {
        return level <= Log.DEBUG;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag(tag), String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (level <= Log.VERBOSE) Log.v(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (level <= Log.WARN) Log.w(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag(tag), String.valueOf(msg));
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }
}
