/*
 * Keeps one shared instance holding three executors, each created on first use: a scheduled pool
 * for delayed tasks and two growable pools for general and background work. The submit methods
 * ignore null tasks. When a caller asks, they run the task inline if the caller is off the main
 * thread, and hand it to a pool only on the main thread. The three getters create their pool
 * inside a lock on the class object. The task queued by clearCachedData holds that same lock while
 * it wipes preferences and stored download records.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.IDownloadCache;
import com.ss.android.socialbase.downloader.impls.DefaultDownloadCache;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.thread.DefaultThreadFactory;
import com.ss.android.downloadlib.addownload.state.DownloadCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;

/**
 * Lazily created executors shared by the download library.
 */
public class ThreadPoolManager {
    /**
     * Created by getScheduledExecutor on first call; read that getter rather than this field,
     * which stays null until then.
     */
    public ScheduledExecutorService scheduledPool;
    /**
     * Created by getThreadPool on first call and used by execute and executeMaybeSync.
     */
    public ExecutorService threadPool;
    /**
     * Created by getBackgroundExecutor on first call; it is a separate pool, so background work
     * does not take threads from threadPool.
     */
    public ExecutorService backgroundPool;

    private ThreadPoolManager() {
    }

    /**
     * Always returns the same object, which SingletonHolder builds when that class is first
     * loaded.
     */
    public static ThreadPoolManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void execute(Runnable runnable) {
        executeMaybeSync(runnable, false);
    }

    /**
     * Schedules the runnable after the given delay in milliseconds.
     */
    public void executeDelayed(Runnable runnable, long l) {
        // A failure to schedule, such as rejection by a shut-down executor, is printed and the
        // task is dropped, so callers never see an exception.
        try {
            getScheduledExecutor().schedule(runnable, l, TimeUnit.MILLISECONDS);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Runs the runnable on the thread pool; when {@code mainThreadOnly} is set and
     * the caller is not on the main thread, it runs directly on the calling thread.
     */
    public void executeMaybeSync(Runnable runnable, boolean mainThreadOnly) {
        if (runnable == null) {
            return;
        }
        // Without the flag the task always goes to the pool. With the flag, only main-thread
        // callers get a pool thread, which keeps the work off the main thread.
        if (!mainThreadOnly || PackageUtils.isMainThread()) {
            getThreadPool().execute(runnable);
        } else {
            // This runs synchronously, so the caller waits for the task and sees any exception it
            // throws.
            runnable.run();
        }
    }

    public ScheduledExecutorService getScheduledExecutor() {
        if (scheduledPool == null) {
            synchronized (ThreadPoolManager.class) {
                if (scheduledPool == null) {
                    // With a core size of zero, this executor keeps no permanent threads and only
                    // starts threads for scheduled work.
                    scheduledPool = new ScheduledThreadPoolExecutor(0,
                            new DefaultThreadFactory(DownloadCache.class.getName() + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }
        return scheduledPool;
    }

    public ExecutorService getThreadPool() {
        if (threadPool == null) {
            synchronized (ThreadPoolManager.class) {
                if (threadPool == null) {
                    // Core size zero with a SynchronousQueue means tasks are handed straight to a
                    // thread. With three tasks submitted while every thread is busy, three new
                    // threads start. Any thread idle for 30 seconds exits, so an unused pool drops
                    // back to zero threads.
                    threadPool = new ThreadPoolExecutor(
                            0, Integer.MAX_VALUE,
                            30L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new DefaultThreadFactory(DownloadCache.class.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}))
                    );
                }
            }
        }
        return threadPool;
    }

    public void executeInBackground(Runnable runnable) {
        executeInBackgroundMaybeSync(runnable, false);
    }

    /**
     * Runs the runnable on the background pool; when {@code mainThreadOnly} is set and
     * the caller is not on the main thread, it runs directly on the calling thread.
     */
    public void executeInBackgroundMaybeSync(Runnable runnable, boolean mainThreadOnly) {
        if (runnable == null) {
            return;
        }
        if (!mainThreadOnly || PackageUtils.isMainThread()) {
            getBackgroundExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }

    public ExecutorService getBackgroundExecutor() {
        if (backgroundPool == null) {
            synchronized (ThreadPoolManager.class) {
                if (backgroundPool == null) {
                    // Built the same way as threadPool, so it has the same growth and 30-second
                    // idle behaviour.
                    backgroundPool = new ThreadPoolExecutor(
                            0, Integer.MAX_VALUE,
                            30L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new DefaultThreadFactory(DownloadCache.class.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}))
                    );
                }
            }
        }
        return backgroundPool;
    }

    /**
     * Clears the library's shared preferences and all cached download data.
     */
    public void clearCachedData() {
        // The whole clear runs on threadPool, so calling this returns at once and does not wait
        // for the clear to finish.
        execute(new Runnable() {
            @Override
            public void run() {
                // Holding the class lock makes two clears run one after the other and keeps them
                // from overlapping with pool creation in the getters.
                synchronized (ThreadPoolManager.class) {
                    try {
                        String[] strArr = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})};
                        int length = strArr.length;
                        for (int i = 0; i < length; i++) {
                            // Each name in strArr is opened in private mode, and apply() writes
                            // the emptied preferences to disk asynchronously.
                            SharedPreferences sharedPreferences = DownloadAdManager.getContext().getSharedPreferences(strArr[i], Context.MODE_PRIVATE);
                            if (sharedPreferences != null) {
                                sharedPreferences.edit().clear().apply();
                            }
                        }

                        IDownloadCache downloadCache = DownloadComponentManager.getDownloadCache();
                        // Only the default cache exposes its in-memory map. With any other cache
                        // this returns after the preferences are cleared, and no download records
                        // are removed.
                        if (!(downloadCache instanceof DefaultDownloadCache)) {
                            return;
                        }
                        SparseArray<DownloadInfo> downloadInfoMap = ((DefaultDownloadCache) downloadCache).getDownloadCache().getDownloadInfoMap();
                        // Walking from the last index down means indexes not yet visited stay
                        // valid if clearing an id removes its entry from this map.
                        for (int i2 = downloadInfoMap.size() - 1; i2 >= 0; i2--) {
                            DownloadInfo downloadInfo = downloadInfoMap.get(downloadInfoMap.keyAt(i2));
                            if (downloadInfo != null) {
                                Downloader.getInstance(DownloadAdManager.getContext())
                                        .clearDownloadData(downloadInfo.getId());
                            }
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        });
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates INSTANCE at that
     * point without any explicit locking.
     */
    public static class SingletonHolder {
        public static ThreadPoolManager INSTANCE = new ThreadPoolManager();

        public static ThreadPoolManager getInstance() {
            return INSTANCE;
        }
    }

}
