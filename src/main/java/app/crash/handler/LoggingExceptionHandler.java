/*
 * Passes every uncaught exception to CrashReporter and then forwards it unchanged to the wrapped
 * handler, so the report is made before the delegate runs.
 */
package app.crash.handler;

import androidx.annotation.NonNull;

import crash.hera.CrashReporter;

public class LoggingExceptionHandler implements ProtectedHandler, Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler delegate;

    public LoggingExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        this.delegate = handler;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        CrashReporter.report(e);
        delegate.uncaughtException(t, e);
    }
}
