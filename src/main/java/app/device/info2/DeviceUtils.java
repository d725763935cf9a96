/*
 * Stores int values in a shared preferences file under keys that are specific to both the key name
 * and the current process; buildKey forms each key.
 */
package app.device.info2;

import android.content.Context;

import java.util.zip.CRC32;

import app.net.sdk.store.SpUtil;
import app.device.util.ProcessNameUtil;

import app.main.module.codec.StringDecoder;

public class DeviceUtils {
    // Key layout: prefix + CRC32 of the key name + CRC32 of the current process name
    public static String buildKey(String keyName, String prefix) {
        // A second CRC over the process name keeps equal key names from colliding across
        // processes. getBytes uses the platform default charset, and getValue gives unsigned
        // decimal numbers such as p_123_456.
        String processName = ProcessNameUtil.getProcessName();
        CRC32 crc = new CRC32();
        crc.update(keyName.getBytes());
        long value = crc.getValue();
        crc.reset();
        crc.update(processName.getBytes());
        return prefix + "_" + value + "_" + crc.getValue();
    }

    public static void saveInt(Context context, String prefKey, int value) {
        // apply commits asynchronously, so the value may not be on disk yet when saveInt returns.
        SpUtil.getPrefs(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})).edit()
                .putInt(buildKey(prefKey,
                StringDecoder.decode(new byte[]{}, new byte[]{})), value).apply();
    }
}
