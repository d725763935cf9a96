/*
 * Handles uncaught exceptions by building a CrashReport and letting the ReportFilter decide what
 * happens to it. createReport records the thrown exception's message, class, stack trace and
 * thread. It also collects one message and one class name for each level of the cause chain, and
 * those class names become the tags the filter matches. An accepted crash is logged, passed to
 * FatalCrashReporter, and ends the process with exit status 0. Any other crash goes to the wrapped
 * delegate handler.
 */
package app.crash.handler;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.crash.filter.ReportFilter;
import app.crash.filter.TagProvider;
import crash.report.FatalCrashReporter;

import app.main.module.codec.StringDecoder;

public class CrashHandler implements ProtectedHandler, Thread.UncaughtExceptionHandler {

    /**
     * Receives every crash the filter rejects; it is called without a null check.
     */
    public final Thread.UncaughtExceptionHandler delegate;
    public final ReportFilter reportFilter;

    public CrashHandler(Thread.UncaughtExceptionHandler handler, ReportFilter reportFilter) {
        this.delegate = handler;
        this.reportFilter = reportFilter;
    }

    /**
     * Keeps the CrashReport string fields non-null; a null exception message, for example, becomes
     * the empty string.
     */
    @NonNull
    public static String orEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    public static TagProvider createReport(
            @NonNull Thread thread,
            @NonNull Throwable throwable,
            boolean isMainThread
    ) {
        Class<? extends Throwable> exClass = throwable.getClass();
        String className = exClass != null ? exClass.getName() : null;
        String message = throwable.getMessage();
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        String stackTrace = sw.toString();
        String threadName = thread.getName();
        List<String> messages = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        // i counts the levels visited, and the loop stops once i reaches 11. A chain of 15
        // exceptions therefore yields 11 messages and at most 11 tags, and a cause chain that
        // loops back on itself still ends.
        int i = 0;
        Throwable t = throwable;
        // Walks at most eleven levels of the cause chain
        while ((t != null) && (i <= 10)) {
            i++;
            // Unlike the top-level message, these messages are stored as they are, so the list can
            // hold nulls.
            messages.add(t.getMessage());
            Class<? extends Throwable> clazz = t.getClass();
            if (clazz != null) {
                String name = clazz.getName();
                if (name != null) {
                    tags.add(name);
                }
            }
            // Index 0 of both lists is the thrown exception itself, and later indexes follow its
            // causes in order.
            t = t.getCause();
        }
        return new CrashReport(
                orEmpty(message),
                orEmpty(className),
                orEmpty(stackTrace),
                orEmpty(threadName),
                isMainThread,
                messages, // messages
                tags // tags
        );
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // A thread counts as main when it is the thread of the main Looper.
        TagProvider report = createReport(t, e, Looper.getMainLooper().getThread() == t);
        if (reportFilter.accept(report)) {
            Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e, e);
            FatalCrashReporter.reportCrash(e);
            // The process ends here, so the delegate never sees an accepted crash.
            System.exit(0);
        } else {
            Log.v(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            delegate.uncaughtException(t, e);
        }
    }

    /**
     * Holds one crash. Only tags is read by the filter, and the other fields appear in toString,
     * which DefaultFilter logs. The lists are stored as passed in.
     */
    public static class CrashReport implements TagProvider {

        public final String message;
        public final String className;
        public final String stackTrace;
        public final String threadName;
        public final boolean isMainThread;
        public final List<String> messages;
        public final List<String> tags;

        public CrashReport(String message, String className, String stackTrace, String threadName, boolean isMainThread, List<String> messages, List<String> tags) {
            this.message = message;
            this.className = className;
            this.stackTrace = stackTrace;
            this.threadName = threadName;
            this.isMainThread = isMainThread;
            this.messages = messages;
            this.tags = tags;
        }

        @NonNull
        @Override
        public List<String> getTags() {
            return tags;
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    message + '\'' +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + className + '\'' +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + stackTrace + '\'' +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + threadName + '\'' +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + isMainThread +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + messages +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tags +
                    '}';
        }
    }
}
