/*
 * Routes every log call into one JCoreManager.onEvent call with event id 18, passing the level,
 * tag and message. The levels used match the android.util.Log constants: 2 verbose, 3 debug, 5
 * warn, 6 error. The Local variants differ from their counterparts only by passing false for
 * addTimeStamp.
 */
package cn.jiguang.cn;

import cn.jiguang.api.JCoreManager;

import app.main.module.codec.StringDecoder;

public class Logger2 {

    /**
     * The helpers below always pass a null throwable, so only direct callers of log can attach
     * one.
     */
    public static void log(int level, boolean addTimeStamp, String tag, String str, Throwable t) {
        JCoreManager.onEvent(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                18,
                tag, null, level, addTimeStamp, str, t);

    }

    public static void verbose(String tag, String message) {
        log(2, true, tag, message, null);
    }

    public static void debug(String tag, String message) {
        log(3, true, tag, message, null);
    }

    public static void warn(String tag, String message) {
        log(5, true, tag, message, null);
    }

    public static void warnLocal(String tag, String message) {
        log(5, false, tag, message, null);
    }

    public static void error(String tag, String message) {
        log(6, true, tag, message, null);
    }

    public static void errorLocal(String tag, String message) {
        log(6, false, tag, message, null);
    }

}
