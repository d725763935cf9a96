/*
 * Starts an AnrWatchdog with a 10-second interval and the debugger check active, and turns each
 * detected stall into a crash report saved through CrashHandler.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.uuid.ErrorInfo;
import cn.jiguang.uuid.ErrorReport;

import app.main.module.codec.StringDecoder;

public class WatchdogManager {

    /**
     * Serializes start; each call creates and starts a new watchdog and overwrites the static
     * reference.
     */
    public static final Object lock = new Object();
    public static AnrWatchdog watchdog;

    public static void start(Context context) {//开启一个watchdog线程
        synchronized (lock) {
            watchdog = new AnrWatchdog(10000L, false, new AnrWatchdog.AnrListener() {
                @Override
                public void onAnrDetected(ErrorReport anrError) {
                    report(anrError);
                }
            }, context);
            watchdog.start();
        }
    }

    public static void report(ErrorReport anrError) {
        reportAnr(anrError);
    }

    /**
     * Wraps the report, its thread and a typed ErrorInfo in a CrashWrapper before handing it to
     * the crash handler.
     */
    public static void reportAnr(ErrorReport anrError) {
        ErrorInfo ei = new ErrorInfo();
        ei.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CrashWrapper cw = new CrashWrapper(ei, anrError, anrError.getThread(), true);
        CrashHandler.getInstance().saveCrashReport(cw);
    }
}
