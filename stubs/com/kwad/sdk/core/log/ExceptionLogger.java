package com.kwad.sdk.core.log;

import android.util.Log;

// Stands in for the ad SDK's logger: writes to android.util.Log.
public class ExceptionLogger {

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void printStackTrace(Throwable t) {
        if (t != null) {
            Log.e("KSAdSDK", Log.getStackTraceString(t));
        }
    }

    public static void printStackTraceOnly(Throwable t) {
        printStackTrace(t);
    }
}
