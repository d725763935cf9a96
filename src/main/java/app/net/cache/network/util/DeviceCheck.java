package app.net.cache.network.util;

import apk.channel.reader.AppContext;

/** Whether the payment SDK may read device data now: not before the user agreed to the privacy policy. */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    public static boolean isRestricted() {
        return !AppContext.isAllowed();
    }
}
