// Stand-in for the downloader's app status tracker (not in the project): follows the
// application's activities to tell whether the app is in the foreground and has focus, and tells
// its listeners when it switches.
package com.ss.android.socialbase.downloader.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppStatusManager implements Application.ActivityLifecycleCallbacks {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    public interface AppStatusChangeListener {
        void onAppForeground();

        void onAppBackground();
    }

    private final CopyOnWriteArrayList<AppStatusChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;
    private int started;
    private boolean resumed;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void registerAppSwitchListener(AppStatusChangeListener listener) {
        ensureRegistered();
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** An activity of the app is resumed. */
    public boolean isAppFocus() {
        ensureRegistered();
        return resumed;
    }

    private synchronized void ensureRegistered() {
        Context context = DownloadComponentManager.getAppContext();
        if (!registered && context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    @Override public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (AppStatusChangeListener l : listeners) l.onAppForeground();
        }
    }

    @Override public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (AppStatusChangeListener l : listeners) l.onAppBackground();
        }
    }

    @Override public void onActivityResumed(Activity activity) {
        resumed = true;
    }

    @Override public void onActivityPaused(Activity activity) {
        resumed = false;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
}
