package app.net.params;

import java.util.Map;

/**
 * The account session the account SDK's response codecs fill and its parsers read: the values the
 * server's headers carried, the session token, the device id the session runs under and whether
 * the signed-in account's profile is complete. It lives for the process.
 */
public final class DeviceInfoCollector {

    private static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

    private volatile Map<String, String> map;
    private volatile String sessionToken;
    private volatile String deviceId;
    private volatile boolean enabled;

    private DeviceInfoCollector() {
    }

    public static DeviceInfoCollector get() {
        return INSTANCE;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /** The device id the server gave the session; null until one is known. */
    public String getDeviceId() {
        return deviceId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
