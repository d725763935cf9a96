/*
 * Turns activity start and stop callbacks into session-start events and page-duration reports.
 * Once register is called, each start raises a live-activity count, records it through
 * StatsCollector and gives the event sink a millisecond timestamp as the session. Each stop lowers
 * the count, takes that timestamp back and reports the page. The static flags firstLaunch and
 * sessionOpen are shared by every instance, and resetSession clears sessionOpen so a later start
 * can send the event again.
 */
package app.analytics.core.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import app.analytics.util.AnalyticsUtils;
import app.analytics.util.FlagStore;
import app.analytics.core.startup.events.sink.EventSink;
import apk.channel.reader.AppContext;
import app.analytics.startup.EventReporter;
import app.main.module.codec.StringDecoder;
import app.stats.StatsCollector;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdEventRecorder implements Application.ActivityLifecycleCallbacks {
    /**
     * Canonical class names that shouldTrack rejects; such activities never send a start event but
     * are still counted and reported on stop.
     */
    public static HashSet<String> excludedActivities = new HashSet<>(10);
    public static boolean firstLaunch = true;
    public static boolean sessionOpen = false;
    /**
     * Wall-clock time of the last stop for which recordStat returned 0; it starts at 0, so the
     * first interval measured against it is very large.
     */
    public long lastStopTime;
    public AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Holds each started activity's session string so onActivityStopped can pass the same value
     * on; remove yields null for an activity this instance never saw start.
     */
    public HashMap<Activity, String> startTimes = new HashMap<>(20);

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(new AdEventRecorder());
    }

    public static final synchronized boolean shouldTrack(Activity activity) {
        return !excludedActivities.contains(activity.getClass().getCanonicalName());
    }

    public static void resetSession() {
        sessionOpen = false;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override public void onActivityStarted(Activity activity) {
        // A count of zero means nothing was visible, so a stats session opens before any event is
        // sent.
        if (activeCount.get() == 0) {
            StatsCollector.getInstance().startSession();
        }
        if (shouldTrack(activity)) {
            // firstLaunch is checked first, so checkDayChanged is skipped on the first start and
            // the stored day is not written then.
            if (firstLaunch) {
                String key = StringDecoder.decode(new byte[] {}, new byte[] {});
                sendEvent(activity.getClass().getCanonicalName(), key);
                firstLaunch = false;
                sessionOpen = true;
            }
            else if (checkDayChanged()) {
                String key = StringDecoder.decode(new byte[] {}, new byte[] {});
                sendEvent(activity.getClass().getCanonicalName(), key);
                sessionOpen = true;
            }
            else if (!sessionOpen) {
                // Example: a stop at 1,000,000 and a start at 1,400,000 give 400,000, which is
                // over 300,000, so the event is sent.
                long curTime = System.currentTimeMillis();
                // Reopen the session after more than five minutes in the background or a clock change
                if (curTime - lastStopTime > 300000L || curTime - lastStopTime < 0) {
                    String key2 = StringDecoder.decode(new byte[] {}, new byte[] {});
                    sendEvent(activity.getClass().getCanonicalName(), key2);
                    sessionOpen = true;
                }
            }
        }
        if (activeCount.get() == 0) {
            StatsCollector.getInstance().recordStat(0x200000);
        }
        // The count is raised before it is recorded, so the first visible activity records 1.
        recordStat(activeCount.incrementAndGet());

        // Decimal string of the start time in milliseconds, used both as the sink session and as
        // this activity's stored value.
        String session = "" + System.currentTimeMillis();
        startTimes.put(activity, session);
        EventSink eventSink = EventReporter.getInstance().getSink();
        eventSink.start();
        eventSink.setSession(session);
    }

    @Override public synchronized void onActivityResumed(Activity activity) {

    }

    @Override public synchronized void onActivityPaused(Activity activity) {

    }

    @Override public void onActivityStopped(Activity activity) {
        int activities = activeCount.decrementAndGet();
        String session = startTimes.remove(activity);
        // The branch follows StatsCollector's return value, not the local count alone.
        if (recordStat(activities) == 0) {
            Bundle extras = new Bundle();
            String key = StringDecoder.decode(new byte[] {}, new byte[] {});
            extras.putInt(key, 0x200);
            StatsCollector.getInstance().recordBundle(extras);
            long timeStamp = System.currentTimeMillis();
            // Example: previous stop at 100,000; a stop at 130,000 gives 30,000 and a plain stop,
            // while 200,000 gives 100,000 and an end report.
            long interval = timeStamp - lastStopTime;
            // Only a stop within a minute of the previous one counts as a plain stop
            if (interval < 0 || interval > 60000) {
                reportActivityEnd(activity, session);
            }
            else {
                reportActivityStop(activity, session);
            }
            StatsCollector.getInstance().recordStat(0x800);
            // Written only in this branch, and the five-minute check in onActivityStarted reads
            // it.
            lastStopTime = timeStamp;
            StatsCollector.getInstance().flush();
        }
        else {
            reportActivityStop(activity, session);
        }
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override public void onActivityDestroyed(Activity activity) {

    }

    public final int recordStat(int activities) {
        return StatsCollector.getInstance().recordProcessStat(Process.myPid(), activities);
    }

    /**
     * Same page report as a plain stop, plus one extra stat record.
     */
    public final void reportActivityEnd(Activity activity, String session) {
        reportActivity(activity, session);
        StatsCollector.getInstance().recordStat(0x100042);
    }

    /**
     * Packs the channel id, activity name and reason as three string entries under one fixed event
     * id.
     */
    public final void sendEvent(String activity, String reason) {
        Bundle extras = new Bundle();
        String key = StringDecoder.decode(new byte[] {}, new byte[] {});
        extras.putString(key, AppContext.getChannelId());
        key = StringDecoder.decode(new byte[] {}, new byte[] {});
        extras.putString(key, activity);
        key = StringDecoder.decode(new byte[] {}, new byte[] {});
        extras.putString(key, reason);
        EventReporter.getInstance().report(0x5020A75, extras);
    }

    // Compares the start of the current day with the stored one and stores it when it changed
    public final boolean checkDayChanged() {
        Calendar calendar;
        try {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        catch (Exception e) {
            // If the calendar cannot be built, no day change is reported and nothing is stored.
            return false;
        }
        // Truncating to midnight in that zone gives every moment of one day the same value.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long ts = calendar.getTimeInMillis();
        String lastDayKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        // The default of 0 makes the very first call report a change and store the day.
        long lastTs = FlagStore.getLong(lastDayKey, 0);
        if (ts != lastTs) {
            FlagStore.putLong(lastDayKey, ts);
        }
        return ts != lastTs;
    }

    public final void reportActivity(Activity activity, String session) {
        String clsname = activity.getClass().getCanonicalName();
        Bundle extras = new Bundle();
        String key = StringDecoder.decode(new byte[] {}, new byte[] {});
        extras.putString(key, clsname);
        EventSink eventSink = EventReporter.getInstance().getSink();
        // The page is set before the canSend check, so the sink is updated even when nothing is
        // sent.
        eventSink.setPage(session);
        if (!AnalyticsUtils.canSend(AppContext.getContext())) return;
        Bundle async = eventSink.query(extras);
        key = StringDecoder.decode(new byte[] {}, new byte[] {});
        // A missing key reads as 0, which the lower bound rejects; only values from 300 to
        // 21,600,000 inclusive are reported.
        long duration = async.getLong(key);
        if (duration < 300) return;
        if (duration > 21600000) return;
        eventSink.report(0x5025C75, extras);
    }

    public final void reportActivityStop(Activity activity, String session) {
        reportActivity(activity, session);
    }
}
