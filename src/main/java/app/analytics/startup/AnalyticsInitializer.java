package app.analytics.startup;

import apk.channel.reader.AppContext;

/** The analytics' named switches, read from the app's remote settings: a switch is on when its value is "true". */
public final class AnalyticsInitializer {
    private AnalyticsInitializer() {
    }

    public static boolean isEnabled(String name) {
        return Boolean.parseBoolean(AppContext.getString(name, ""));
    }
}
