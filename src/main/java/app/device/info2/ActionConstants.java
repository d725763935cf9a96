package app.device.info2;

import android.content.Context;
import android.os.Build;

/** The device's serial number, where the system lets the app read it. */
public final class ActionConstants {

    private ActionConstants() {
    }

    public static String getSerialNo(Context context) {
        try {
            return Build.getSerial();
        } catch (SecurityException denied) {
            return null;
        }
    }
}
