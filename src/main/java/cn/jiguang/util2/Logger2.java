package cn.jiguang.util2;

import app.main.module.codec.StringDecoder;
import cn.jiguang.config3.AppStateUtils;

public class Logger2 {
    public static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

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

    public static void printLog(int level, boolean visible, String logTag, String message, Throwable th) {
        AppStateUtils.log(level, visible, logTag, message, th);
    }
}
