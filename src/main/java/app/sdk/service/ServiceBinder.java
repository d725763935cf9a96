package app.sdk.service;

import android.content.Context;

/**
 * Stands in for a phone maker's id-service client (bound as a service on that maker's phones).
 * The maker's service is outside code and not on this device, so binding answers 0 (not bound),
 * the service reports no support and hands out no id.
 */
public final class ServiceBinder {

    /** 1 once bound to the maker's id service; onReady would run when it connects. */
    public int bindService(Context context, Runnable onReady) {
        return 0;
    }

    public boolean isSupported() {
        return false;
    }

    public String getId() {
        return null;
    }
}
