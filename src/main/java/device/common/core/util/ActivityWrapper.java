package device.common.core.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.crash.collector.ActivityTracker;

/** The page the user is on, as the crash collector's activity tracker last saw it. */
public final class ActivityWrapper {
    private ActivityWrapper() {
    }

    /** The current page's class name; empty when no page is known. */
    public static String getName() {
        WeakReference<Activity> current = ActivityTracker.currentActivity;
        Activity activity = current == null ? null : current.get();
        return activity == null ? "" : activity.getClass().getName();
    }
}
