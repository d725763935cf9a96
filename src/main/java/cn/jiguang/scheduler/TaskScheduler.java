/*
 * Runs numbered tasks on a single background HandlerThread, with each message id (what) mapped to
 * a MessageHandler in tasks. init must run first: until it creates the handler, every scheduling
 * call returns without effect. schedule registers repeating tasks (mode 1) and reschedule
 * registers one-shot tasks (mode 2), and each posts a delayed empty message. TaskHandler looks the
 * id up when that message arrives, runs the task, and then re-posts it or drops it according to
 * its mode.
 */
package cn.jiguang.scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.dispatch2.ConnectionManager;
import cn.jiguang.report2.Logger2;

import java.util.concurrent.ConcurrentHashMap;

import app.main.module.codec.StringDecoder;

public class TaskScheduler {
    public static final Object LOCK = new Object();

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public HandlerThread handlerThread;
    public Handler handler;
    public ConcurrentHashMap<Integer, MessageHandler> tasks = new ConcurrentHashMap<>();
    public volatile static TaskScheduler instance;

    /**
     * Set only at the end of init, so init runs once; a call with a null context returns early and
     * leaves it false.
     */
    public boolean started = false;

    public class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Shared map, so tasks registered from other threads are visible here on the
                // handler thread.
                MessageHandler handler = tasks.get(msg.what);
                if (handler != null) {
                    handler.onMessage(msg);
                    // Mode 1 repeats the task; mode 3 keeps it registered after it ran.
                    if (handler.mode == 1) {
                        // A repeating task comes back after the connection backoff interval, taken
                        // as seconds and scaled to milliseconds, not after its own delay field.
                        sendEmptyMessageDelayed(msg.what, ConnectionManager.getInstance().getBackoffInterval() * 1000);
                    } else if (handler.mode != 3) {
                        // If onMessage throws, control jumps to the catch below and skips this
                        // removal, so a one-shot task stays registered.
                        tasks.remove(msg.what);
                    }
                } else {
                    Logger2.info(StringDecoder.decode(new byte[]{-12, -23, -45, -29, -24, -23, -50, -20, -52, -19, -46, -59, -63, -26, -63, -17, -59, -6, -1, -16, -40, -16}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + msg.what);
                }
            } catch (Throwable t) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            }
        }
    }

    /**
     * Registering again under the same id replaces the earlier task, and any pending message for
     * it is dropped so only one run stays queued.
     */
    private void scheduleTask(int mode, int taskId, long delay, MessageHandler task) {
        if (handler == null) return;

        task.delay = delay;
        task.mode = mode;
        tasks.put(taskId, task);
        if (handler.hasMessages(taskId)) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId);
            handler.removeMessages(taskId);
        }
        handler.sendEmptyMessageDelayed(taskId, delay);
    }

    public void schedule(int taskId, long delay, MessageHandler task) {
        scheduleTask(1, taskId, delay, task);
    }

    // runs the task registered under the id again after its own delay (nothing when none is)
    public void schedule(int taskId) {
        // The stored delay is the one set through scheduleTask; reschedule never updates it.
        MessageHandler task = tasks.get(taskId);
        if (handler == null || task == null) return;
        handler.removeMessages(taskId);
        handler.sendEmptyMessageDelayed(taskId, task.delay);
    }

    public synchronized void init(Context context) {
        if (started) return;
        if (context == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // A new thread is created only when none exists or the old one has died; the anonymous
            // run logs any RuntimeException from the message loop instead of letting it propagate.
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void run() {
                        try {
                            super.run();
                        } catch (RuntimeException e) {
                            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread().getName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread().getId());
                        }
                    }
                };
                handlerThread.start();
            }
            // getLooper waits until the thread has prepared its looper and returns null if the
            // thread has died; in that case, or on any exception, tasks run on the main thread
            // instead.
            handler = new TaskHandler(handlerThread.getLooper() == null ? Looper.getMainLooper() : handlerThread.getLooper());
        } catch (Exception ex) {
            handler = new TaskHandler(Looper.getMainLooper());
        }
        started = true;
    }

    /**
     * Reports only whether a message is queued, so a mode 3 task that has already run is still
     * registered yet returns false.
     */
    public boolean hasTask(int taskId) {
        if (handler == null) {
            return false;
        }
        return handler.hasMessages(taskId);
    }

    /**
     * Removes both the registration and any queued message, so the task neither runs nor repeats.
     */
    public void cancel(int taskId) {
        if (handler == null) return;
        tasks.remove(taskId);
        handler.removeMessages(taskId);
    }

    public void reschedule(int taskId, long delay, MessageHandler task) {
        if (handler == null) return;
        // Mode 2 makes the handler drop the task after one run; its delay field is left untouched.
        task.mode = 2;
        tasks.put(taskId, task);
        if (handler.hasMessages(taskId)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId);
            handler.removeMessages(taskId);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId);
        }
        handler.sendEmptyMessageDelayed(taskId, delay);
    }
}
