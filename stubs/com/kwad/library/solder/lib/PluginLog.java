package com.kwad.library.solder.lib;

import android.util.Log;

// Stands in for the ad SDK plugin loader's logger: writes to android.util.Log.
public final class PluginLog {

    public static void e(String tag, String msg, Throwable t) {
        Log.e(String.valueOf(tag), String.valueOf(msg), t);
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
