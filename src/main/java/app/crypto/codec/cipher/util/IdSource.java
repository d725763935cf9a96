package app.crypto.codec.cipher.util;

import android.content.Context;

import java.util.List;

import app.device.ids.DeviceIds;

/**
 * The device ids a device record carries: the IMEI of the first phone slot (primary) and of the
 * second (secondary), as far as the system lets the app read them (DeviceIds); empty otherwise.
 */
public final class IdSource {

    private IdSource() {
    }

    public static String getPrimaryId(Context context) {
        return slot(context, 0);
    }

    public static String getSecondaryId(Context context) {
        return slot(context, 1);
    }

    private static String slot(Context context, int index) {
        List<String> imeis = DeviceIds.getImeis(context);
        return imeis.size() > index ? imeis.get(index) : "";
    }
}
