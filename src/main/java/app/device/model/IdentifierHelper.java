package app.device.model;

import android.content.Context;

import app.main.module.codec.StringDecoder;
import app.crypto.codec.cipher.util.StringChecker;

/**
 * Entry point for reading the identifier from the cached DeviceRecord.
 */
public class IdentifierHelper {

    /**
     * Returns the id of the cached DeviceRecord, or a fixed decoded
     * fallback string if no record or id is available.
     *
     * @param context Application context
     * @return Identifier string, or the fallback string if unavailable
     */
    public static String getIdentifier(Context context) {
        DeviceRecord info = DeviceInfoUtil.get(context);
        String result;
        if (info == null || StringChecker.isEmpty(info.getId())) {
            result = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        } else {
            result = info.getId();
        }
        return result;
    }

    /**
     * Delegates to getIdentifier.
     */
    @Deprecated
    public static String getIdentifierCompat(Context context) {
        return getIdentifier(context);
    }
}
