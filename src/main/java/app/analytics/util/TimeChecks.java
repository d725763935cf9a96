package app.analytics.util;

import java.util.concurrent.TimeUnit;

/**
 * How often the event cache reports, by the app's total use so far: a new user's events go out
 * soon (high), a regular user's less often (medium, low), a long-time user's least.
 */
public final class TimeChecks {
    private TimeChecks() {
    }

    public static boolean isHighFrequency(long usageMillis) {
        return usageMillis < TimeUnit.MINUTES.toMillis(5);
    }

    public static boolean isMediumFrequency(long usageMillis) {
        return usageMillis < TimeUnit.MINUTES.toMillis(30);
    }

    public static boolean isLowFrequency(long usageMillis) {
        return usageMillis < TimeUnit.HOURS.toMillis(2);
    }
}
