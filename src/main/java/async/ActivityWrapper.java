/*
 * Chains work across threads. submit runs a Callable on a cached background pool and completes the
 * returned task with its value. then registers a continuation that, once this task is done, runs
 * on the given executor and completes a new task with its return value, so each then can be
 * chained. result, done and waiting are guarded by the task's own monitor. Continuations added
 * before completion wait in the list, and those added after it start at once.
 */
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A task whose work runs on a background thread (submit); then hands the finished task to a
 * continuation on the executor given (mainExecutor runs it on the main thread). A failed work's
 * result is null.
 */
public final class ActivityWrapper {

    public static final Executor mainExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting means the command runs later even when execute is called on the main thread.
            handler.post(command);
        }
    };

    private static final ExecutorService background = Executors.newCachedThreadPool();

    private Object result;
    private boolean done;
    private final List<Runnable> waiting = new ArrayList<>();

    public interface Continuation<R> {
        R then(ActivityWrapper task);
    }

    public static ActivityWrapper submit(final Callable<?> work) {
        final ActivityWrapper task = new ActivityWrapper();
        background.execute(() -> {
            Object value;
            try {
                value = work.call();
            } catch (Exception e) {
                // A thrown exception becomes a null result, so a continuation cannot tell a
                // failure from a callable that returned null.
                value = null;
            }
            task.complete(value);
        });
        return task;
    }

    public Object getResult() {
        synchronized (this) {
            return result;
        }
    }

    public <R> ActivityWrapper then(final Continuation<R> continuation, final Executor executor) {
        final ActivityWrapper next = new ActivityWrapper();
        // The outer runnable only hands off to the executor; the continuation and next's
        // completion run on that executor's thread.
        Runnable run = () -> executor.execute(() -> next.complete(continuation.then(this)));
        // Checking done and queuing under the same lock that complete takes means a continuation
        // is never lost when completion happens at the same moment.
        synchronized (this) {
            if (!done) {
                waiting.add(run);
                return next;
            }
        }
        run.run();
        return next;
    }

    private void complete(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            result = value;
            done = true;
            // The queued runnables are copied and cleared under the lock, then run outside it, so
            // no executor handoff happens while the lock is held.
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable run : toRun) {
            run.run();
        }
    }
}
