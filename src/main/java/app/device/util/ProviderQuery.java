package app.device.util;

import android.content.Context;

import app.service.core.device.vendor.VendorIdSupport;

/**
 * Whether the device has the phone maker's id provider (the one its OAID comes from):
 * apk.channel.reader.DeviceIdHelper marks it in the id headers and keeps its own id while it is
 * missing. The maker's id client is the stand-in VendorIdSupport.
 */
public final class ProviderQuery {

    private ProviderQuery() {
    }

    public static boolean hasProvider(Context context) {
        return VendorIdSupport.isSupported();
    }
}
