package app.net.ads.core.request;

import android.content.Context;

import app.net.params.DeviceInfoCollector;

/** The account session cached for the process; the account store drops it on reset. */
public final class SessionCache {

    private SessionCache() {
    }

    public static void clearAll(Context context) {
        DeviceInfoCollector.get().setMap(null);
        DeviceInfoCollector.get().setSessionToken(null);
        DeviceInfoCollector.get().setEnabled(false);
    }
}
