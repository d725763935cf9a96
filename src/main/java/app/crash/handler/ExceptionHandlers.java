/*
 * Builds the handler chain for uncaught exceptions. protect always wraps a handler in
 * LoggingExceptionHandler. When AppInfo enables filtering, it also wraps that in a CrashHandler,
 * so the filter sees each crash first. A rejected crash then goes on to logging and the original
 * handler.
 */
package app.crash.handler;

import app.crash.core.AppInfo;
import app.crash.filter.ReportFilter;

public class ExceptionHandlers {

    public static Thread.UncaughtExceptionHandler withLogging(Thread.UncaughtExceptionHandler handler) {
        // A handler that is already a LoggingExceptionHandler is returned as is, so a second
        // wrapper is never added.
        if (handler instanceof LoggingExceptionHandler) {
            return handler;
        }
        return new LoggingExceptionHandler(handler);
    }

    public static Thread.UncaughtExceptionHandler withCrashHandler(
            Thread.UncaughtExceptionHandler handler,
            ReportFilter reportFilter
    ) {
        if (handler instanceof CrashHandler) {
            return handler;
        }
        return new CrashHandler(handler, reportFilter);
    }

    public static Thread.UncaughtExceptionHandler protect(
            Thread.UncaughtExceptionHandler handler,
            AppInfo appInfo
    ) {
        // Any ProtectedHandler, which includes both wrappers here, counts as already set up, so
        // calling protect again on its own result changes nothing.
        if (handler instanceof ProtectedHandler) {
            return handler;
        }

        handler = withLogging(handler);
        if (appInfo.isFilterEnabled()) {
            handler = withCrashHandler(handler, appInfo.getFilter());
        }
        return handler;
    }
}
