/*
 * Runs Task objects on a shared pool and routes their failures to a handler chosen when each task
 * is built. The pool keeps no core threads, grows to 30 threads, and ends idle threads after 60
 * seconds. Work is handed over through a SynchronousQueue, so a 31st concurrent task is rejected,
 * and the rejection reaches that task's handler on the submitting thread. Task.run installs its
 * handler on the pool thread for the duration of doWork.
 */
package com.cmic.gen.sdk.log;

import android.content.Context;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.auth.GenAuthnHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;

/**
 * 任务执行器，在线程池中执行任务
 */
/*
 * Task executor, running tasks on a thread pool
 */
public class TaskExecutor {
    public static final ExecutorService executor = new ThreadPoolExecutor(0, 30, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    public static void execute(Task task) {
        try {
            executor.execute(task);
        } catch (Exception e) {
            // The rejection or other exception is delivered synchronously on the submitting
            // thread.
            Task.getUncaughtHandler(task).uncaughtException(Thread.currentThread(), e);
        }
    }

    public static abstract class Task implements Runnable {
        public final Thread.UncaughtExceptionHandler uncaughtHandler;

        public Task() {
            uncaughtHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    e.printStackTrace();
                }
            };
        }

        public Task(final Context context, final KeyValueStore store) {

            uncaughtHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // The throwable is added to the store's info before the result callback fires,
                    // so the callback can see it.
                    store.getInfo().throwables.add(e);
                    GenAuthnHelper.getInstance(context).callBackResult(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), store, null);
                }
            };
        }

        public static Thread.UncaughtExceptionHandler getUncaughtHandler(Task task) {
            return task.uncaughtHandler;
        }

        public abstract void doWork();

        @Override
        public void run() {
            Thread.currentThread().setUncaughtExceptionHandler(uncaughtHandler);
            doWork();
            // The reset runs only when doWork returns normally. If doWork throws, the installed
            // handler receives the exception on the pool thread.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
