/*
 * Resolves an ID string for the device's current SIM slot and picks which sources to try from the
 * API level and DeviceInfo.isTargetBrand(). Each source returns defaultValue when it finds
 * nothing, so the chain methods treat a result equal to defaultValue as a miss and try the next
 * source. The provider source queries a content resolver filtered by the slot index, and the
 * manager source turns DeviceInfo.getSubId into a string.
 */
package cn.jiguang.verifysdk.device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;

public class DeviceIdHelper {

    @Deprecated
    public static String getDeviceId(Context context) {
        // Passes a decoded string as the default, which is returned when no source yields an ID.
        return resolveId(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String resolveId(Context context, String defaultValue) {
        String id = null;

        // Only API 22 and above go through the provider and manager sources; lower levels take the
        // legacy path.
        if (Build.VERSION.SDK_INT >= 22) {
            id = resolveIdByApiLevel(context, defaultValue);
        } else {
            id = resolveIdLegacy(context, defaultValue);
        }

        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);

        // A null or empty result from either path is replaced by defaultValue.
        return !TextUtils.isEmpty(id) ? id : defaultValue;
    }

    public static String queryIdFromProvider(Context context, String defaultValue) {
        Integer simSlotIndex = DeviceInfo.getSimSlotIndex(context, false);
        Cursor cursor = null;
        String id = null;
        try {
            // A null or -1 slot index skips the query, so id stays null and defaultValue is
            // returned.
            if (null != simSlotIndex && -1 != simSlotIndex) {
                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cursor = context.getContentResolver().query(uri, new String[] { StringDecoder.decode(new byte[]{}, new byte[]{}) }, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[] { String.valueOf(simSlotIndex) }, null);
                if (null != cursor) {
                    // Each row overwrites id, so when several rows match, the last row's value
                    // wins.
                    while (cursor.moveToNext()) {
                        id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + simSlotIndex);
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the query or the cursor is logged and swallowed, and the method
            // falls back to defaultValue.
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return TextUtils.isEmpty(id) ? defaultValue : id;
    }

    public static String fallbackId(Context context, String defaultValue) {
        // no further source here, so this always yields the default value
        String deviceId = null;
        return !TextUtils.isEmpty(deviceId) ? deviceId : defaultValue;
    }

    public static String resolveIdByApiLevel(Context context, String defaultValue) {
        return DeviceInfo.isTargetBrand() ? resolveIdPreferProvider(context, defaultValue) : resolveIdPreferManager(context, defaultValue);
    }

    public static String resolveIdPreferProvider(Context context, String defaultValue) {
        String deviceId = queryProviderId(context, defaultValue);
        // A result equal to defaultValue counts as a miss. For example, a provider miss falls
        // through to fallbackId and then to queryManagerId, whose result is returned without a
        // check.
        if (null != deviceId && !deviceId.equals(defaultValue)) {
            return deviceId;
        }
        deviceId = fallbackId(context, defaultValue);
        if (null != deviceId && !deviceId.equals(defaultValue)) {
            return deviceId;
        }
        return queryManagerId(context, defaultValue);
    }

    public static String resolveIdPreferManager(Context context, String defaultValue) {
        String deviceId = queryManagerId(context, defaultValue);
        if (null != deviceId && !deviceId.equals(defaultValue)) {
            return deviceId;
        }
        deviceId = queryProviderId(context, defaultValue);
        if (null != deviceId && !deviceId.equals(defaultValue)) {
            return deviceId;
        }
        return fallbackId(context, defaultValue);
    }

    public static String queryProviderId(Context context, String defaultValue) {
        return queryIdFromProvider(context, defaultValue);
    }

    public static String queryManagerId(Context context, String defaultValue) {
        Integer simSlotIndex = DeviceInfo.getSimSlotIndex(context, false);
        int mcc = DeviceInfo.getSubId(context, simSlotIndex);
        String deviceId;
        // A negative value means no ID and yields defaultValue; zero or more becomes its decimal
        // string, so 3 gives "3".
        if (mcc >= 0) {
            deviceId = String.valueOf(mcc);
        } else {
            deviceId = defaultValue;
        }
        return deviceId;
    }

    public static String resolveIdLegacy(Context context, String defaultValue) {
        return fallbackId(context, defaultValue);
    }

}
