package app.net.api.report;

/**
 * Defines a collector over a config type T that decodes a key, reports a config (optionally with a
 * verbose flag and an interceptor label) and exposes an ActionConstants bundle of prefs, device
 * and flags.
 */
public interface DeviceInfoCollector<T> {
    String decode(final String verifyKey);

    void report(final T config);

    void report(final T config, int isVerbose,String addedInterceptors);

    ActionConstants getParams();

    public final class PrefsStore {
    }

    public final class Device {
    }

    /**
     * Every accessor in Flags and ActionConstants returns a fixed false or null, whatever the
     * instance.
     */
    public final class Flags {

        public final boolean isEnabled() {
            return false;
        }

        public final boolean isVerbose() {
            return false;
        }

        public final String getValue() {
            return null;
        }
    }

    public final class ActionConstants {

        public final PrefsStore getPrefs() {
            return null;
        }

        public final Device getDevice() {
            return null;
        }

        public final Flags getFlags() {
            return null;
        }

    }
}
