package app.analytics.core.startup.tracker.client;

/** A named analytics tracker: hands out the logger its events go through. */
public class AnalyticsTracker {
    private final EventLogger logger;

    public AnalyticsTracker(EventLogger logger) {
        this.logger = logger;
    }

    public EventLogger getLogger() {
        return logger;
    }
}
