/*
 * Moves event recording off the caller's thread: dispatch queues a task on the shared stats
 * executor, and that task validates the extras and hands the event to StatsCollector.
 */
package app.analytics.util;

import android.os.Bundle;

import app.main.module.codec.StringDecoder;
import app.stats.StatsCollector;
import stats.core.StatsExecutors;
import app.bundle.BundleChecker;

public class EventDispatcher {
    public static void dispatch(final String eventName, final int action, final int level, final String grouping, final String filter, final Bundle extras, final long now, final boolean immediate, final boolean persist, final int flushBehavior) {
        // Events are dropped while the executor backlog is full.
        if (StatsExecutors.executor.getQueue().size() < 1023) {
            StatsExecutors.executor.execute(new Runnable(){

                @Override
                public void run() {
                    // An event whose action and extras fail BundleChecker.check is dropped here,
                    // on the executor thread.
                    if (!BundleChecker.check(action, extras)) {
                        return;
                    }
                    // Two decoded constant names go to recordEventDirect; every other name takes
                    // recordEvent with the same arguments.
                    if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName)) {
                        StatsCollector.getInstance().recordEvent(eventName, action, extras, level, flushBehavior, now, immediate, persist, grouping, filter);
                    } else {
                        StatsCollector.getInstance().recordEventDirect(eventName, action, extras, level, flushBehavior, now, immediate, persist, grouping, filter);
                    }
                }
            });
        }
    }

}
