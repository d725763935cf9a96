package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

// Stands in for the ad SDK's activity tracker: once init() registers it on the application, it
// knows the activity in front (the last one resumed and not yet paused).
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private Application registeredOn;

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (application != null && application != registeredOn) {
            application.registerActivityLifecycleCallbacks(this);
            registeredOn = application;
        }
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
