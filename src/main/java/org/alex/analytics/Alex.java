package org.alex.analytics;

import android.os.Bundle;
import android.util.Log;

import analytics.sdk.event.log.EventLogger;

/**
 * The analytics entry point: hands out a logger for a log name. There is no analytics server to
 * send to, so each event goes to the device log under that name.
 */
public final class Alex {

    private Alex() {
    }

    public static EventLogger.Session.Logger newLogger(String name) {
        return (eventId, data) -> Log.i(name.isEmpty() ? "Alex" : name,
                eventId + " " + (data == null ? Bundle.EMPTY : data));
    }
}
