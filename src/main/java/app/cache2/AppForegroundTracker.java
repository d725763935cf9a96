/*
 * Counts activities that are between onActivityStarted and onActivityStopped inside a callback
 * that register() attaches to the Application. It pushes APP_FOREGROUND to CloudCore.INSTANCE when
 * the count goes from 0 to 1, and APP_BACKGROUND when it goes from 1 to 0. The count lives in the
 * anonymous callback, so each register call keeps its own independent count. The other lifecycle
 * callbacks are left empty.
 */
package app.cache2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.cache.CloudCore;
import cloud.AppEvent;

/**
 * 监听App前后台状态，并在前后台切换时通知
 * */
public final class AppForegroundTracker {

    public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();

    public static void register(Application application) {

        //设置生命周期回调
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Raised on every start and lowered on every stop, so it equals the number of started
            // but not yet stopped activities.
            public int activityCount;
            @Override
            public final void onActivityStarted(final Activity activity) {

                activityCount++;
                //如果计数为1则为APP由后台进入前台状态
                if (activityCount == 1) {
                    // Only the first start notifies: starting a second activity moves the count
                    // from 1 to 2 and sends nothing.
                    CloudCore.INSTANCE.setState(AppEvent.APP_FOREGROUND);
                }
            }

            @Override
            public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
            }

            @Override
            public final void onActivityResumed(final Activity activity) {
            }

            @Override
            public final void onActivityPaused(final Activity activity) {
            }

            @Override
            public final void onActivityStopped(final Activity activity) {

                activityCount--;
                //如果计数为0，则APP进入后台
                if (activityCount == 0) {
                    // Only the last stop notifies: going from 2 to 1 sends nothing, and going from
                    // 1 to 0 sends the background state.
                    CloudCore.INSTANCE.setState(AppEvent.APP_BACKGROUND);
                }
            }

            @Override
            public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(final Activity activity) {
            }
        });
    }
}
