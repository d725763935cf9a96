/*
 * Tracks when the app last came to the foreground and, after a delay, tells a callback whether it
 * should go ahead. The result is false only when the app has focus and its last foreground switch
 * is older than the delay. The single instance registers itself with AppStatusManager when
 * created, and the holder class creates it on first access.
 */
package com.ss.android.downloadlib.dispatch;

import com.ss.android.downloadlib.ThreadPoolManager;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.socialbase.downloader.common.AppStatusManager;

import app.main.module.codec.StringDecoder;

public class AppForegroundTracker implements AppStatusManager.AppStatusChangeListener {

    /**
     * Stays 0 until the first foreground event, so the elapsed time is then very large and a
     * focused app yields false.
     */
    public long lastForegroundMillis = 0;

    private AppForegroundTracker() {
        AppStatusManager.getInstance().registerAppSwitchListener(this);
    }

    public static AppForegroundTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public void scheduleCallback(final FocusCallback callback) {
        // Default delay of 5000 ms.
        scheduleCallbackAfter(callback, 5 * 1000);
    }

    public void scheduleCallbackAfter(final FocusCallback callback, final long delayMillis) {
        if (callback == null) {
            return;
        }
        // Example with a 1200 ms delay: if the app came to the foreground 500 ms before the check
        // runs, 500 is not above 1200, so the callback gets true even with focus.
        ThreadPoolManager.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                // false only when the app has focus and came to the foreground longer ago than the delay
                callback.onResult(!(AppStatusManager.getInstance().isAppFocus() &&
                        (System.currentTimeMillis() - lastForegroundMillis) > delayMillis));
            }
        }, delayMillis);
    }

    public void scheduleCallbackWithConfig(final FocusCallback callback) {
        if (callback == null) {
            return;
        }
        // Delay comes from the download settings with a 1200 ms default; zero or negative values
        // also fall back to 1200.
        long time = DownloadAdManager.getDownloadSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1200);
        if (time <= 0) {
            time = 1200;
        }
        scheduleCallbackAfter(callback, time);
    }

    @Override
    public void onAppForeground() {
        lastForegroundMillis = System.currentTimeMillis();
    }

    @Override
    public void onAppBackground() {

    }

    /**
     * The instance is created when this class is first initialized, on the first getInstance call,
     * so registration with AppStatusManager happens once.
     */
    public static class InstanceHolder {
        public static AppForegroundTracker instance = new AppForegroundTracker();

        public static AppForegroundTracker getInstance() {
            return instance;
        }
    }
}
