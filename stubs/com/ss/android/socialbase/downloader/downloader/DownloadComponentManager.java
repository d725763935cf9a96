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

    /** Opens a GET of url with the given headers; null when it can't be opened or answers no 2xx.
     *  (needDefaultHeader and the int option tune the SDK's own connection pool, which this stand-in has not.) */
    public static com.ss.android.socialbase.downloader.network.IDownloadHttpConnection downloadWithConnection(
            boolean needDefaultHeader, int maxBytes, String url, java.util.List<android.util.Pair<String, String>> headers) {
        try {
            final java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (android.util.Pair<String, String> h : headers) {
                    connection.setRequestProperty(h.first, h.second);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                connection.disconnect();
                return null;
            }
            return new com.ss.android.socialbase.downloader.network.IDownloadHttpConnection() {
                @Override public java.io.InputStream getInputStream() throws java.io.IOException {
                    return connection.getInputStream();
                }

                @Override public int getResponseCode() throws java.io.IOException {
                    return connection.getResponseCode();
                }

                @Override public void end() {
                    connection.disconnect();
                }
            };
        } catch (Exception e) {
            return null;
        }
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
