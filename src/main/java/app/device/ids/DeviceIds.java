package app.device.ids;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/** The device's IMEIs, one per phone slot, as far as the system lets the app read them. */
public final class DeviceIds {

    /** Whether the app may ask the user for the phone-state permission the IMEIs need; off until set. */
    private static volatile boolean autoRequestPermission;

    private DeviceIds() { }

    public static void setAutoRequestPermission(boolean autoRequest) {
        autoRequestPermission = autoRequest;
    }

    public static List<String> getImeis(Context context) {
        List<String> imeis = new ArrayList<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return imeis;
        try {
            for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
                String imei = tm.getImei(slot);
                if (imei != null && !imei.isEmpty()) imeis.add(imei);
            }
        } catch (SecurityException denied) {
            // without READ_PHONE_STATE (or as any app from Android 10 on) no IMEI is readable
        }
        return imeis;
    }
}
