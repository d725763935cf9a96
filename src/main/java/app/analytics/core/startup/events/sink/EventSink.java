package app.analytics.core.startup.events.sink;

import android.os.Bundle;

import app.analytics.startup.EventReporter;
import app.main.module.codec.StringDecoder;

/**
 * The page-time side of the analytics: the session of the page now started (its start time, in
 * milliseconds, as text) and the one that ended; asked, it gives how long the ended page was up,
 * and it hands page events to the reporter.
 */
public final class EventSink {
    private volatile String session;
    private volatile String page;

    /** A page comes up: no page has ended since. */
    public void start() {
        page = null;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /** The event's fields with how long the ended page was up (0 when its start is not known). */
    public Bundle query(Bundle extras) {
        Bundle result = new Bundle(extras);
        long duration = 0L;
        try {
            duration = System.currentTimeMillis() - Long.parseLong(page);
        } catch (NumberFormatException | NullPointerException e) {
            // no page ended yet
        }
        result.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        return result;
    }

    public void report(int id, Bundle extras) {
        EventReporter.report(id, extras);
    }
}
