package app.crash;

import android.app.Application;

import app.crash.filter.FilterFactory;
import app.crash.handler.CrashHandler;
import crash.report.FatalCrashReporter;

/**
 * Sets crash capture going: the crash handler goes in front of the default uncaught-exception
 * handler, with the crash filter deciding which crashes are fatal and reported.
 */
public final class CrashReporter {

    public static String appId;

    public static void init(Application application, String appId) {
        CrashReporter.appId = appId;
        FatalCrashReporter.init(application);
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current, FilterFactory.create()));
    }
}
