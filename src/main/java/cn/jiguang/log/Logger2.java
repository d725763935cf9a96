package cn.jiguang.log;

import android.util.Log;

import app.main.module.codec.StringDecoder;
import cn.jiguang.report2.LogPrinter;

/**
 * 日志打印类
 */
public class Logger2 {

    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        try {
            if (Logger2.class.getCanonicalName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void verbose(String tag, String msg) {
        LogPrinter.print(TAG, tag, true, Log.VERBOSE, msg, null);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        LogPrinter.print(TAG, tag, true, Log.WARN, msg, tr);
    }

    public static void debug(String tag, String msg) {
        LogPrinter.print(TAG, tag, true, Log.DEBUG, msg, null);
    }

    public static void debugToFile(String tag, String msg) {
        LogPrinter.print(TAG, tag, false, Log.DEBUG, msg, null);
    }

    public static void infoToFile(String tag, String msg) {
        LogPrinter.print(TAG, tag, false, Log.INFO, msg, null);
    }

    public static void warn(String tag, String msg) {
        LogPrinter.print(TAG, tag, true, Log.WARN, msg, null);
    }

    public static void warnToFile(String tag, String msg) {
        LogPrinter.print(TAG, tag, false, Log.WARN, msg, null);
    }

    public static void error(String tag, String msg) {
        LogPrinter.print(TAG, tag, true, Log.ERROR, msg, null);
    }


}
