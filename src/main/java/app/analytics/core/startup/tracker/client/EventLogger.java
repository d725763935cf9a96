package app.analytics.core.startup.tracker.client;

import android.os.Bundle;

import analytics.sdk.event.log.EventLogger.Session.Logger;

/** Logs the tracker's events, by numeric id and fields, to the log it was made for. */
public class EventLogger {
    private final Logger logger;

    public EventLogger(Logger logger) {
        this.logger = logger;
    }

    /** The device log needs no session opened before an event. */
    public void prepare() {
    }

    public void log(int eventId, Bundle params) {
        logger.logEvent(eventId, params);
    }
}
