package app.reflect.gate;

import app.main.module.codec.StringDecoder;

/**
 * Whether the payment SDK's security part (the Alipay security SDK of alipaysdk-android) can be
 * loaded, looked up by reflection; its version (hidden); and the check levels the SDK's requests
 * name (none are told).
 */
public final class ValueGate {

    public static final String[] levels = new String[0];

    private ValueGate() {
    }

    public static boolean isReady() {
        try {
            Class.forName("com.alipay.apmobilesecuritysdk.face.APSecuritySdk");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
