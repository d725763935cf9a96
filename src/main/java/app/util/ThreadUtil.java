/*
 * Runs a Callable inline on the main thread, discarding its result and any exception. From any
 * other thread it passes the Callable to Task.Executor.call with the BACKGROUND executor.
 */
package app.util;

import android.os.Looper;

import java.util.concurrent.Callable;

public class ThreadUtil {
    public static void runSafely(Callable runnable) {
        if (isMainThread()) {
            try {
                runnable.call();
            } catch (Exception e) {
            }
        } else {
            Task.Executor.call(runnable, Task.Executor.BACKGROUND);
        }
    }

    public static boolean isMainThread() {
        // Threads without a looper get null from myLooper, so they count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
