package app.device.util;

public class CipherKeys {
    public static final byte[] KEY_PRIMARY = {};
    public static final byte[] KEY_SECONDARY = {};

    public static final String primaryKey() {
        return StringUtil.decode(KEY_SECONDARY);
    }

    public static String secondaryKey() {
        return StringUtil.decode(KEY_PRIMARY);
    }
}
