package app.service.device.id.settings;

import android.content.Context;

/**
 * Stands in for a phone maker's id reader that answers from the maker's system settings. Those
 * settings are outside code and not on this device: the id is off and there is none.
 */
public final class SettingsIdReader {

    private SettingsIdReader() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }

    public static String getValue(Context context) {
        return null;
    }
}
