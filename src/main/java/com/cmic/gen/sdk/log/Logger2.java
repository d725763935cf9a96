/*
 * Sends error and debug messages to the Android log only while the static debug flag is set, which
 * stays off until setDebug(true) is called.
 */
package com.cmic.gen.sdk.log;

import android.util.Log;

import app.main.module.codec.StringDecoder;

public class Logger2 {
    public final static  Logger2  INSTANCE = new Logger2();
    public static boolean debug = false;
    public static void setDebug(boolean enable) {
        debug = enable;
    }
    public static void logError(String TAG, String message) {
        if (debug) {
            // Appending an empty string makes a null message print as the text null.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG, message + "");
        }
    }

    public static void logDebug(String TAG, String message) {
        if (debug) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG, message + "");
        }
    }

}
