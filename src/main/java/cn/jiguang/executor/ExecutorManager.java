/*
 * Keeps one lazily built thread pool per known identifier and runs callers' tasks on it.
 * threadNames decides which identifiers are known and gives each pool its thread name; executors
 * caches the built pools. execute, executeDelayed, shutdown and isRunning all go through
 * getExecutor. getExecutor maps an unknown identifier to one fallback key, builds a pool shaped
 * for that identifier under a class lock, and replaces a pool that has been shut down.
 * shutdownExecutor stops a pool in two timed steps, about 100 ms each.
 */
package cn.jiguang.executor;

import cn.jiguang.bridge.SdkSwitch;
import cn.jiguang.bridge.StateChecker;

import cn.jiguang.report2.Logger2;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;

public class ExecutorManager {

    /**
     * Cache of built pools keyed by identifier; getExecutor writes to it only while holding the
     * ExecutorManager class lock.
     */
    public static final HashMap<String, ExecutorService> executors = new HashMap<>();
    /**
     * Identifier to thread name; a key's presence here is what makes an identifier known to
     * getExecutor.
     */
    public static final HashMap<String, String> threadNames = new HashMap<>();

    static {
        // Ten put calls fill threadNames once, when the class loads, before any pool can be
        // requested.
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * getExecutor creates a pool when none exists, so shutting down an identifier that was never
     * used first builds a pool and then stops it. The next getExecutor call for it builds a fresh
     * one.
     */
    public static void shutdown(String identify) {
        try {
            shutdownExecutor(getExecutor(identify));
        } catch (Throwable e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + identify
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * Checks state and runs at once: a delay of 0 never takes the scheduling branch.
     */
    public static void execute(String identify, Runnable runnable) {
        executeTask(identify, runnable, 0, true);
    }

    /**
     * delay is in milliseconds and is honoured only when the resolved pool is a
     * ScheduledExecutorService; any other pool runs the task straight away.
     */
    public static void executeDelayed(String identify, Runnable runnable, int delay) {
        executeTask(identify, runnable, delay, true);
    }

    /**
     * Any Throwable is logged rather than thrown, including a failure from the rejection handler,
     * so callers get no signal that a task was dropped.
     */
    public static void executeTask(String identify, Runnable runnable, int delay, boolean checkState) {
        try {
            // With checkState on, the task is dropped silently whenever StateChecker.isBlocked()
            // or SdkSwitch.isEnabled() returns true.
            if (checkState) {
                if (StateChecker.isBlocked()||SdkSwitch.isEnabled()) {
                    return;
                }
            }
            // getExecutor cannot return null once a pool is built, so the null check only matters
            // if construction fails part-way.
            ExecutorService pool = getExecutor(identify);
            if (pool != null) {
                if (delay > 0 && pool instanceof ScheduledExecutorService) {
                    ((ScheduledExecutorService) pool).schedule(runnable, delay, TimeUnit.MILLISECONDS);
                } else {
                    pool.execute(runnable);
                }
            }
        } catch (Throwable e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * Total wait is bounded at about 200 ms: 100 ms for queued work to finish, then 100 ms more
     * after interrupting the workers. Tasks that ignore interrupts may still be running when this
     * returns.
     */
    public static void shutdownExecutor(ExecutorService executor) {
        if (executor == null) {
            return;
        }
        try {
            // 1. disable the pool to receive task
            executor.shutdown();
            // 2. wait for the termination of the pool
            if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                // 3. failed, try to interrupt worker thread
                executor.shutdownNow();
                // 4. wait worker threads to respond interrupt
                if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (InterruptedException ie) {
            // Being interrupted while waiting skips the grace period and forces shutdownNow.
            executor.shutdownNow();
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Restores the interrupt flag cleared by awaitTermination, so the caller's thread
            // still sees the interrupt.
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
            Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * getExecutor replaces a missing or shut-down pool before the state is read, so this check
     * looks at the pool just resolved or built.
     */
    public static boolean isRunning(String identify) {
        try {
            ExecutorService service = getExecutor(identify);
            return service != null && !service.isShutdown() && !service.isTerminated();
        } catch (Throwable e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + identify
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return false;
    }

    /**
     * Fast path reads executors without the lock; building happens only inside the synchronized
     * block, with a second read there so two racing callers do not both build a pool.
     */
    public static ExecutorService getExecutor(String identify) {
        // unknown identifiers fall back to the default pool
        if (threadNames.get(identify) == null) {
            // All unknown identifiers share this single fallback key, and so share one pool and
            // one thread name.
            identify = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        String threadName = threadNames.get(identify);
        ExecutorService executor = executors.get(identify);
        // A pool that has been shut down is treated as absent and rebuilt on the next request.
        if (executor == null || executor.isShutdown()) {
            synchronized (ExecutorManager.class) {
                executor = executors.get(identify);
                if (executor == null || executor.isShutdown()) {
                    // 8, a single-thread scheduled pool, is the value kept when the matched case
                    // sets nothing else, as in the case at 144. dispatcherHandle is passed to
                    // RejectHandler and is set to 3 only for pool 7.
                    int poolType = 8;
                    int dispatcherHandle = 1;
                    // hashCode picks a case, then equals confirms the string. A different
                    // identifier that shares the hash falls to -1.
                    switch (identify.hashCode()) {
                        case -1642909390:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 4;
                                break;
                            }
                            poolType = -1;
                            break;
                        case -1155811197:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 6;
                                break;
                            }
                            poolType = -1;
                            break;
                        case -1132229919:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                break;
                            }
                            poolType = -1;
                            break;
                        case -96658502:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 2;
                                break;
                            }
                            poolType = -1;
                            break;
                        case 183091307:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 3;
                                break;
                            }
                            poolType = -1;
                            break;
                        case 528640557:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 5;
                                break;
                            }
                            poolType = -1;
                            break;
                        case 1082250773:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 0;
                                break;
                            }
                            poolType = -1;
                            break;
                        case 1350548607:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 1;
                                break;
                            }
                            poolType = -1;
                            break;
                        case 1677919873:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 7;
                                break;
                            }
                            poolType = -1;
                            break;
                        case 1921363421:
                            if (identify.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                poolType = 9;
                                break;
                            }
                            poolType = -1;
                            break;
                        default:
                            poolType = -1;
                            break;
                    }
                    ThreadPoolExecutor threadPool;
                    switch (poolType) {
                        // One thread and an unbounded queue: tasks run one at a time in submission
                        // order. The thread never times out, so keepAlive 0 has no effect.
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            executor = new ThreadPoolExecutor(1, 1,
                                    0, TimeUnit.MILLISECONDS,
                                    new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(threadName));
                            break;
                        // As above, but allowCoreThreadTimeOut lets the single thread exit after
                        // 10 s idle. It is recreated on the next task.
                        case 4:
                        case 5:
                            threadPool = new ThreadPoolExecutor(1, 1,
                                    10, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(threadName));
                            executor = threadPool;
                            threadPool.allowCoreThreadTimeOut(true);
                            break;
                        // Same single-thread shape with a 3 s idle timeout.
                        case 6:
                            threadPool = new ThreadPoolExecutor(1, 1,
                                    3, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(threadName));
                            executor = threadPool;
                            threadPool.allowCoreThreadTimeOut(true);
                            break;
                        // Three threads and a queue of 5. If every task blocks, 3 run and 5 wait,
                        // so the 9th submission goes to the rejection handler.
                        case 7:
                            threadPool = new ThreadPoolExecutor(3, 3,
                                    15, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<Runnable>(5), new NamedThreadFactory(threadName));
                            executor = threadPool;
                            threadPool.allowCoreThreadTimeOut(true);
                            dispatcherHandle = 3;
                            break;
                        // The only pool that supports executeTask's delayed scheduling.
                        case 8:
                            executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(threadName));
                            break;
                        default:
                            // One core thread, up to 5, queue of 2. Queueing comes before new
                            // threads: with blocking tasks, task 1 runs, tasks 2–3 queue, tasks
                            // 4–7 each start a new thread up to 5, and task 8 is rejected.
                            executor = new ThreadPoolExecutor(1, 5,
                                    1, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<Runnable>(2), new NamedThreadFactory(threadName));
                            break;
                    }
                    ((ThreadPoolExecutor) executor).setRejectedExecutionHandler(new RejectHandler(threadName, dispatcherHandle));
                    // Overwrites any shut-down entry for this key.
                    executors.put(identify, executor);
                }
            }
        }
        // Other threads may shut the returned pool down at any time through shutdown.
        return executor;
    }

}
