package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class ThreadUtil {
    /**
     * On the main thread the callable runs inline and its exceptions are swallowed; otherwise it
     * goes to the background executor.
     */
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

    /** Queues the callable on the main thread, whose Looper the toasts it shows need. */
    public static void send(final Callable callable) {
        new Handler(Looper.getMainLooper()).post(() -> runSafely(callable));
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
