// Stand-in for the downloader's component holder (not in the project): the application context
// and the executors the downloader and its callers run work on.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadEventListener;
import com.ss.android.socialbase.downloader.logger.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadComponentManager {
    private static volatile Context appContext;
    private static final IDownloadCache downloadCache = new com.ss.android.socialbase.downloader.impls.DefaultDownloadCache();
    private static volatile IDownloadEventListener eventListener =
            (id, event, params) -> Logger.d("DownloadEvent", id + " " + event + " " + params);
    private static final ExecutorService cpuExecutor = Executors.newFixedThreadPool(2);
    private static final ExecutorService ioExecutor = Executors.newCachedThreadPool();

    public static synchronized void setAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ExecutorService getCPUThreadExecutor() {
        return cpuExecutor;
    }

    public static ExecutorService getIOThreadExecutor() {
        return ioExecutor;
    }

    public static Future<?> submitIOTask(Runnable runnable) {
        return ioExecutor.submit(runnable);
    }

    /** The OPPO brand names; in this stand-in they are plain constants of DownloadConstants, nothing to load. */
    public static void ensureOPPO() {
    }

    public static boolean notAutoRebootService() {
        return false;
    }

    public static boolean needAutoRefreshUnSuccessTask() {
        return false;
    }

    public static IDownloadEventListener getEventListener() {
        return eventListener;
    }

    public static void setEventListener(IDownloadEventListener listener) {
        if (listener != null) {
            eventListener = listener;
        }
    }

    public static IDownloadCache getDownloadCache() {
        return downloadCache;
    }
}
