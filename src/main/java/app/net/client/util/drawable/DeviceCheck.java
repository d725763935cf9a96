package app.net.client.util.drawable;

import app.cache4.CacheManager;
import app.cache4.LogRequest;
import app.net.cache.network.internal.DeviceInfoCollector;

/** The device check a payment SDK request carries: the security SDK's device token. */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    /** The device token for the call (the checks at the given levels add nothing: none are told). */
    public static String check(LogRequest request, String appId, String[] levels, boolean strict) {
        String token = DeviceInfoCollector.getDeviceInfo(request, CacheManager.getInstance().getContext());
        return token == null ? "" : token;
    }
}
