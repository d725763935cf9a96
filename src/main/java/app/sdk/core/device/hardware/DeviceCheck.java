package app.sdk.core.device.hardware;

import android.content.Context;
import android.os.Build;

/** The device's build facts the payment SDK's device line names. */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getFingerprint(Context context) {
        return Build.FINGERPRINT;
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    @SuppressWarnings("deprecation")
    public static String getSerial(Context context) {
        return Build.SERIAL;
    }

    public static String getProduct(Context context) {
        return Build.PRODUCT;
    }
}
