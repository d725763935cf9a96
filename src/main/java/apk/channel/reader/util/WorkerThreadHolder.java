/*
 * Lazily builds one shared background thread pool and one started HandlerThread, created together
 * on first getInstance call with double-checked locking and reached through submitTask and
 * getHandlerThread.
 */
package apk.channel.reader.util;

import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;

public final class WorkerThreadHolder {


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile WorkerThreadHolder instance;
    public BlockingQueue<Runnable> workQueue = null;
    public ThreadPoolExecutor threadPool = null;

    public HandlerThread handlerThread;

    public WorkerThreadHolder() {
        final int CORE_POOL_SIZE = 5;
        final int MAXIMUM_POOL_SIZE = 16;
        final int KEEP_ALIVE = 30;

        // Bounded to 8 tasks: the pool grows past 5 core threads toward 16 only once this queue is
        // full, and with 16 threads busy and 8 tasks queued further submissions are rejected.
        workQueue = new LinkedBlockingQueue<Runnable>(8);

        threadPool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE,
                TimeUnit.SECONDS,
                workQueue,
                new NamedThreadFactory(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Process.THREAD_PRIORITY_BACKGROUND)
        );

        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Started here so callers of getHandlerThread can take its looper right away.
        handlerThread.start();
    }

    public static HandlerThread getHandlerThread() {
        return getInstance().handlerThread;
    }

    public static WorkerThreadHolder getInstance() {
        if (instance == null) {
            synchronized (WorkerThreadHolder.class) {
                if (instance == null) {
                    instance = new WorkerThreadHolder();
                }
            }
        }

        return instance;
    }

    public Future<?> submitTask(Runnable task) {
        try {
            return threadPool.submit(task);
        } catch (RejectedExecutionException e) {
            // A rejected task yields null instead of an exception, so callers must check the
            // returned Future.
            return null;
        }
    }

}
