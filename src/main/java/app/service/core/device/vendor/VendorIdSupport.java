package app.service.core.device.vendor;

import android.content.Context;

/**
 * Stands in for a phone maker's id client. The maker's id service is outside code and not on this
 * device: it reports no support and no id.
 */
public final class VendorIdSupport {

    private VendorIdSupport() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getId(Context context) {
        return null;
    }
}
