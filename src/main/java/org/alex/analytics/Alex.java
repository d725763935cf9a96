package org.alex.analytics;

import android.os.Bundle;
import android.util.Log;

import analytics.sdk.event.log.EventLogger;
import app.analytics.core.startup.tracker.client.AnalyticsTracker;

/**
 * The analytics entry point: hands out a logger for a log name. There is no analytics server to
 * send to, so each event goes to the device log under that name.
 */
public final class Alex {

    /** When recorded events are sent: on the recorder's own schedule, or only on an explicit flush. */
    public enum FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }

    private Alex() {
    }

    public static AnalyticsTracker गगुओवचुछ(String name) {
        return new AnalyticsTracker(new app.analytics.core.startup.tracker.client.EventLogger(newLogger(name)));
    }

    public static EventLogger.Session.Logger newLogger(String name) {
        return (eventId, data) -> Log.i(name.isEmpty() ? "Alex" : name,
                eventId + " " + (data == null ? Bundle.EMPTY : data));
    }
}
