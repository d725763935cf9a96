/*
 * Keeps per-activity ad feed loaders in step with the Android activity lifecycle once register
 * adds it to the Application. Loaders live in a map that other code fills through getFeedLoaders,
 * and they are paused, resumed and destroyed as their activity changes state. Only an activity
 * whose exact class equals activityClass becomes currentActivity, so setActivityClass must run
 * before that activity is created. When that tracked activity is destroyed, every remaining loader
 * is destroyed, the map is emptied, onFinishCallback runs and currentActivity is cleared.
 */
package app.ads.wrapper.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weldeza.stepcount.ads.adloader.AdFeedLoader;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ad.interstitial.impl.RewardAdHost;
import apk.channel.reader.AppContext;

public final class ActivityAdLifecycle implements Application.ActivityLifecycleCallbacks {

    public Activity currentActivity;
    public Class<?> activityClass;
    /**
     * Keyed by activity instance and may hold null values, hence the null checks before each
     * loader call.
     */
    public HashMap<Activity, AdFeedLoader> feedLoaders = new HashMap<Activity, AdFeedLoader>();
    public Function1<? super RewardAdHost, Unit> onDestroyCallback;
    public Function0<Unit> onFinishCallback;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // areEqual is null-safe, so with activityClass unset nothing matches; subclasses of
        // activityClass do not match either.
        if (Intrinsics.areEqual(activity.getClass(), activityClass)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        if (feedLoaders.containsKey(activity)) {
            AdFeedLoader loader = feedLoaders.get(activity);
            if (loader != null) {
                loader.resume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (feedLoaders.containsKey(activity)) {
            AdFeedLoader loader = feedLoaders.get(activity);
            if (loader != null) {
                loader.pause();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (feedLoaders.containsKey(activity)) {
            // The callback receives the loader before destroy runs, and may receive null if the
            // map holds null for this key.
            if (onDestroyCallback != null) {
                onDestroyCallback.invoke(feedLoaders.get(activity));
            }
            AdFeedLoader loader = feedLoaders.get(activity);
            if (loader != null) {
                loader.destroy();
            }
            // Removing it here keeps the sweep below from destroying the same loader a second
            // time.
            feedLoaders.remove(activity);
        }

        // When the tracked activity goes away, release every remaining loader
        if (Intrinsics.areEqual(activity.getClass(), activityClass)) {
            // The map is cleared only after the loop, because removing entries while iterating
            // keySet would throw ConcurrentModificationException.
            for (Activity act : feedLoaders.keySet()) {
                AdFeedLoader loader = feedLoaders.get(act);
                if (loader != null) {
                    loader.destroy();
                }
            }
            feedLoaders.clear();
            if (onFinishCallback != null) {
                onFinishCallback.invoke();
            }
            currentActivity = null;
        }
    }

    public final HashMap<Activity, AdFeedLoader> getFeedLoaders() {
        return feedLoaders;
    }

    public final Activity getActivity() {
        return currentActivity;
    }

    public final void setActivity(Activity activity) {
        currentActivity = activity;
    }

    public final void setActivityClass(Class<?> clazz) {
        activityClass = clazz;
    }

    public final void setOnDestroyCallback(Function1<? super RewardAdHost, Unit> callback) {
        onDestroyCallback = callback;
    }

    public final void setOnFinishCallback(Function0<Unit> callback) {
        onFinishCallback = callback;
    }

    /**
     * No lifecycle method fires before this call, and unregister must use this same instance to
     * stop them.
     */
    public final void register() {
        AppContext.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public final void unregister() {
        AppContext.getApplication().unregisterActivityLifecycleCallbacks(this);
    }
}
