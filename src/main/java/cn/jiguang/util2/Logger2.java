/*
 * Static logging front end that gives each method a priority number and a visibility flag and
 * forwards everything through printLog to cn.jiguang.log2.Logger2.print. The plain methods pass
 * true and the Quiet variants pass false. The long-named methods at the end only forward to the
 * short ones, except info, which calls printLog directly.
 */
package cn.jiguang.util2;

import app.main.module.codec.StringDecoder;


public class Logger2 {
    public static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Priorities by method: d and dQuiet pass 3, w and wQuiet 5, e and eQuiet 6; only the
     * three-argument e forms carry a Throwable.
     */
    public static void d(String logTag, String message) {
        printLog(3, true, logTag, message, null);
    }

    public static void e(String logTag, String message, Throwable th) {
        printLog(6, true, logTag, message, th);
    }

    public static void dQuiet(String logTag, String message) {
        printLog(3, false, logTag, message, null);
    }

    public static void eQuiet(String logTag, String message, Throwable th) {
        printLog(6, false, logTag, message, th);
    }

    public static void w(String logTag, String message) {
        printLog(5, true, logTag, message, null);
    }

    public static void wQuiet(String logTag, String message) {
        printLog(5, false, logTag, message, null);
    }

    public static void e(String logTag, String message) {
        printLog(6, true, logTag, message, null);
    }

    public static void eQuiet(String logTag, String message) {
        printLog(6, false, logTag, message, null);
    }

    /**
     * Every method ends here, so a change to the delegate or any filtering added here reaches all
     * of them.
     */
    public static void printLog(int level, boolean visible, String logTag, String message, Throwable th) {
        cn.jiguang.log2.Logger2.print(level, visible, logTag, message, th);
    }

    // the names its callers use for the methods above
    public static void debug(String logTag, String message) { d(logTag, message); }
    public static void debugQuiet(String logTag, String message) { dQuiet(logTag, message); }
    /**
     * info has no short form and is the only method that passes priority 4.
     */
    public static void info(String logTag, String message) { printLog(4, true, logTag, message, null); }
    public static void warn(String logTag, String message) { w(logTag, message); }
    public static void warnQuiet(String logTag, String message) { wQuiet(logTag, message); }
    public static void error(String logTag, String message) { e(logTag, message); }
    public static void errorQuiet(String logTag, String message) { eQuiet(logTag, message); }
    /**
     * Keeps the Throwable and routes to eQuiet, so it logs at 6 with visible set to false.
     */
    public static void errorQuiet(String logTag, String message, Throwable th) { eQuiet(logTag, message, th); }
}
