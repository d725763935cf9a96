package analytics.sdk.event.log;

import android.os.Bundle;

/**
 * The analytics event log: a session hands out loggers, one per log name.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static final class Session {

        private Session() {
        }

        /** Takes one event: its numeric id and its fields. */
        public interface Logger {
            void logEvent(int eventId, Bundle data);
        }
    }
}
