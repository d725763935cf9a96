/*
 * Static entry points that forward crash-handler setup, manual error reporting and stack-trace
 * filtering to CrashHandler.
 */
package crash.hera;

import android.app.Application;
import android.os.Build;

import org.zalronor.crash.HeraCrashConfig;
import org.zalronor.crash.ndk.ANRCapture;

import app.crashrecovery.CrashHandler;

/**
 * Crash processing
 */
public final class CrashReporter {

    /**
     * Install crash handler
     */
    public static void init() {
        CrashHandler.checkDefaultHandler();
    }

    /**
     * Install crash handler
     *
     * @param application Application
     * @param config configuration
     */
    public static void init(Application application, HeraCrashConfig config) {
        CrashHandler.installIfNeeded(config);
        // Native ANR capture is started only on API 23 (M) and lower; on newer devices only the
        // CrashHandler setup runs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ANRCapture.nativeInit();
        }
    }

    public static void report(Throwable cache) {
        CrashHandler.reportError(cache);
    }

    public static boolean isFiltered(String stackTraceString) {
        // Passes the stack trace to CrashHandler.isValidKey and returns its result unchanged.
        return CrashHandler.isValidKey(stackTraceString);
    }

}
