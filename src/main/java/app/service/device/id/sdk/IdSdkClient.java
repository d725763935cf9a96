package app.service.device.id.sdk;

import android.content.Context;

/**
 * Stands in for a phone maker's id SDK client. The maker's SDK is outside code and not on this
 * device: after initialize it reports no support and no id.
 */
public final class IdSdkClient {

    private IdSdkClient() {
    }

    /** Nothing to set up: there is no maker's SDK to start. */
    public static void initialize(Context context) {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getId(Context context) {
        return null;
    }
}
