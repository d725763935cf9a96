package apk.channel.reader.config;

/**
 * Flags of the running build that AppContext answers for.
 */
public final class RuntimeFlags {

    public static volatile boolean testMode = false;

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
