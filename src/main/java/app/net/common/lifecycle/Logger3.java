package app.net.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

import apk.channel.reader.AppContext;

import ads.core.AnalyticsEvents;
import app.main.module.codec.StringDecoder;

/**
 * Tracks one activity's visible time and the app's started-activity count through application
 * lifecycle callbacks, then logs a stay-duration event. The constructor registers the callbacks
 * and unregister removes them. Start and stop callbacks keep an app-wide count of started
 * activities that never drops below zero. Timing begins only after markResumed sets resumedAt, and
 * later resumes of the tracked activity restart it. reportStay logs the elapsed time with a
 * trigger chosen from the finishing and configuration-change flags, plus a label for whether
 * exactly one activity is started.
 */
public final class Logger3 implements Application.ActivityLifecycleCallbacks {

    public final Activity activity;
    
    /**
     * Counts started activities across the whole application, not only the tracked one.
     */
    public int startedCount = 0;
    public long resumedAt = 0L;

    public Logger3(Activity activity) {
        this.activity = activity;
        AppContext.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Restarts the timer only once tracking has been started
        if (Objects.equals(this.activity, activity)) {
            if (resumedAt > 0L) {
                resumedAt = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrements and then clamps, so a stop seen without a matching start (count 0 becomes
        // -1) leaves 0.
        startedCount = Math.max(--startedCount, 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public final void unregister() {
        // Any exception from unregistering is swallowed, so callers need no handling.
        try {
            AppContext.getApplication().unregisterActivityLifecycleCallbacks(this);
        } catch (Exception e) {

        }
    }


    /**
     * Must run before reportStay can log anything, since resumedAt starts at 0 and a resume alone
     * does not set it.
     */
    public final void markResumed() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {}
    public final void reportStay(boolean finishing, boolean isChangingConfigurations) {
        if (resumedAt <= 0L) return;
        // elapsedRealtime counts deep sleep too; for example resumedAt 10000 and now 25000 give a
        // stay of 15000 ms.
        long stay = SystemClock.elapsedRealtime() - resumedAt;
        // finishing takes precedence over isChangingConfigurations; the third label is used only
        // when both are false.
        String trigger = finishing ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (isChangingConfigurations ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        String countLabel = labelFor(startedCount);
        String cnd = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Sends the event name, trigger, stay time and count label; the other argument slots are
        // passed as null.
        AnalyticsEvents.logEvent$default(cnd, null, trigger, null, null, null, stay, null, countLabel, null, null, null, 3770, null);
    }

    /**
     * Gives one label when exactly one activity is started and another for zero or more than one.
     */
    private static String labelFor(int startedCount) {
        return startedCount == 1
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
