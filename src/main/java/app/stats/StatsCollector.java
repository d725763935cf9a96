package app.stats;

import android.os.Bundle;

import org.alex.analytics.Alex;

/**
 * The analytics core the event models record into: each event goes to the log of its name.
 * There is no analytics server, so an event is written out at once whatever its flush behaviour.
 */
public class StatsCollector {
    private static volatile StatsCollector instance;

    private volatile String tag;

    public static StatsCollector getInstance() {
        if (instance == null) {
            synchronized (StatsCollector.class) {
                if (instance == null) {
                    instance = new StatsCollector();
                }
            }
        }
        return instance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void recordEvent(String eventName, int action, Bundle extras, int level, int flushBehavior, long time, boolean immediate, boolean persist, String grouping, String filter) {
        Alex.newLogger(eventName).logEvent(action, extras);
    }

    /** The events the dispatcher names apart skip nothing on the way here either. */
    public void recordEventDirect(String eventName, int action, Bundle extras, int level, int flushBehavior, long time, boolean immediate, boolean persist, String grouping, String filter) {
        Alex.newLogger(eventName).logEvent(action, extras);
    }
}
