/*
 * Executor.call hands the callable to a java.util.concurrent.Executor of the caller's choice and
 * returns a holder at once, before the work runs. When the callable ends, it sets result, or error
 * if it threw; until then both stay null.
 */
package app.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small task: a callable run on an executor, whose result or error the task holds once it ends.
 */
public class Task {

    public interface Callback<T, R> {
        R execute(Executor<T> executor) throws Exception;
    }

    public static class Executor<T> {

        /**
         * A cached pool that callers may pass to call; it makes threads as needed and reuses idle
         * ones.
         */
        public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

        public T result;
        public Exception error;

        public static <T> Executor<T> call(final Callable<T> callable, java.util.concurrent.Executor executor) {
            final Executor<T> task = new Executor<>();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.result = callable.call();
                    } catch (Exception e) {
                        // Only Exception is caught, so an Error thrown by the callable leaves both
                        // fields null.
                        task.error = e;
                    }
                }
            });
            return task;
        }
    }
}
