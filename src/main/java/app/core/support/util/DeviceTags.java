package app.core.support.util;

import android.os.Build;

/** Tags of the device a device-info request reports: its environment is the system build's type. */
public final class DeviceTags {

    public static final String ENV_TAG = Build.TYPE;

    private DeviceTags() {
    }
}
