/*
 * Funnels every logging call through print, which appends any throwable's text to the message and
 * forwards priority, tag, message, console flag and throwable to JCoreManager.onEvent with event
 * code 18, so this class writes nothing itself. Each public wrapper only fixes an android.util.Log
 * priority and the console flag, which the NoConsole and WithPrefix variants set to false.
 */
package cn.jiguang.log2;

import android.util.Log;

import cn.jiguang.api.JCoreManager;

import app.main.module.codec.StringDecoder;

public class Logger2 {

    /**
     * Public and mutable: debugWithPrefix reads it on each call, so reassigning it changes every
     * later prefixed message.
     */
    public static String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void print(int priority, boolean needPrint, String tag, String msg, Throwable tr) {
        if (tr != null) {
            // Only the local msg is changed; a null msg becomes the text null followed by the
            // separator and the throwable, by Java string concatenation.
            msg += StringDecoder.decode(new byte[]{}, new byte[]{}) + tr;
        }
        // The throwable goes out twice, once inside msg and once as its own argument.
        JCoreManager.onEvent(null, StringDecoder.decode(new byte[]{}, new byte[]{}), 18, tag, null, priority, needPrint, msg, tr);
    }

    public static void verbose(String tag, String msg) {
        print(Log.VERBOSE, true, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        print(Log.DEBUG, true, tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, true, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        print(Log.WARN, true, tag, msg, tr);
    }

    public static void debugNoConsole(String tag, String msg) {
        print(Log.DEBUG, false, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        print(Log.ERROR, true, tag, msg, tr);
    }

    public static void debugWithPrefix(String tag, String msg) {
        // A null prefix would be rendered as the text null in front of the message.
        print(Log.DEBUG, false, tag, prefix + msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, true, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, true, tag, msg, null);
    }

    public static void warnNoConsole(String tag, String msg) {
        print(Log.WARN, false, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, true, tag, msg, null);
    }

    public static void errorNoConsole(String tag, String msg) {
        print(Log.ERROR, false, tag, msg, null);
    }
}
