// Stand-in for the JCore SDK's connect-race holder (not in the project): runs the connect attempts
// on a small pool and keeps the first result (a connection, or an error), which waitResult hands
// back.
package cn.jiguang.connect;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Listener2 {
    private final int threads;
    private final String name;
    private ExecutorService pool;
    private Object result;
    private boolean done;
    private volatile boolean cancelled;

    public Listener2(int threads, int keepAliveMs, Object unused, String name) {
        this.threads = threads;
        this.name = name;
    }

    public synchronized void execute(Callable<?> task) {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(threads);
        }
        pool.submit(task);
    }

    public synchronized void setResult(Object value) {
        if (!done) {
            result = value;
            done = true;
            notifyAll();
        }
    }

    public void onSuccess(Object connection) {
        setResult(connection);
    }

    public void onError(Object error) {
        setResult(error);
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized boolean hasResult() {
        return done;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized void reset() {
        result = null;
        done = false;
    }

    public synchronized Object waitResult(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                break;
            }
        }
        return result;
    }

    public Object awaitResult(long timeoutMs) {
        return waitResult(timeoutMs);
    }

    public void setActive(boolean active) {
        cancelled = !active;
    }

    public synchronized void finish(boolean keepRunning) {
        cancelled = !keepRunning;
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }
}
