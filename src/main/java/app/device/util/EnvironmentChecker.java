package app.device.util;

import android.app.KeyguardManager;
import android.content.Context;

/** Checks on the device the user-tag report notes. */
public final class EnvironmentChecker {
    private EnvironmentChecker() {
    }

    /** Whether the device is locked with a PIN, pattern or password. */
    public static boolean isSecured(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }
}
