/*
 * Provides one device id that persists across shared preferences, a Settings.System entry and an
 * external file. getDeviceId checks those stores in that order, back-fills the stores below a hit,
 * and generates a new id only when none holds a value accepted by StringUtils.isPatternMatch. The
 * static idSource records which branch produced the last result. The readers and writers return
 * null when permissions or paths are missing, so each store can fail on its own without stopping
 * the others.
 */
package cn.jiguang.identity;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.cache7.ConfigCache;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.StringUtils;
import cn.jiguang.util3.FileUtil;
import cn.jiguang.internal.JConstants;

import java.io.File;
import java.util.UUID;

import app.main.module.codec.StringDecoder;

public class DeviceIdStore {

    // Where the id came from: 0 generated, 1 settings, 2 file, 3 shared preferences
    public static int idSource = 1;

    public static String getDeviceId(Context context) {
        // Shared preferences are checked first and, on a hit, nothing else is read or rewritten.
        String deviceId = SharedPrefs.get(context, Setting.createEnabledEmptyString());
        if (StringUtils.isPatternMatch(deviceId)) {
            idSource = 3;
            return deviceId;
        }

        //先从Settings获取
        deviceId = readIdFromSettings(context, deviceId);
        if (StringUtils.isPatternMatch(deviceId)) {
            idSource = 1;
            // The Settings entry already holds the id, so only the file and the preferences are
            // back-filled.
            writeIdToFile(context, deviceId);
            SharedPrefs.putAsync(context, new Setting[]{Setting.createEnabledEmptyString().setValue(deviceId)});
            return deviceId;
        }

        //再从文件获取
        deviceId = readIdFromFile(context);
        if (StringUtils.isPatternMatch(deviceId)) {
            idSource = 2;
            writeIdToSettings(context, deviceId);
            SharedPrefs.putAsync(context, new Setting[]{Setting.createEnabledEmptyString().setValue(deviceId)});
            return deviceId;
        }

        //后生成
        String serialNumber = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The serial part is queried only below API 23; on newer releases it stays empty.
            serialNumber = PackageUtils.queryStringWithValue(context, deviceId);
        }
        String androidId = PackageUtils.getBridgeStringAlt(context);

        String random = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        // The UUID and timestamp make each generated id unique even when serial and Android id are
        // empty; if hashing yields an empty string, the raw UUID is used instead.
        deviceId = StringUtils.hashCharsToHex(serialNumber + androidId + random + now);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = random;
        }
        // Preferences are written before idSource is set, and the id is then copied to Settings
        // and the file so later calls find it earlier in the chain.
        SharedPrefs.putAsync(context, new Setting[]{Setting.createEnabledEmptyString().setValue(deviceId)});
        idSource = 0;
        writeIdToSettings(context, deviceId);
        writeIdToFile(context, deviceId);
        // Stores the inputs the id was derived from alongside the id itself.
        ConfigCache cache = new ConfigCache().setPlatform(serialNumber).setPackageName(androidId).setPayload(random).setTimestamp(now).setToken(deviceId);
        cache.save(context);
        return deviceId;
    }

    public static void saveDeviceId(Context context, String deviceId) {
        // Null or empty ids are ignored, leaving every store untouched.
        if (!TextUtils.isEmpty(deviceId)) {
            writeIdToSettings(context, deviceId);
            writeIdToFile(context, deviceId);
            SharedPrefs.putAsync(context, new Setting[]{Setting.createEnabledEmptyString().setValue(deviceId)});
        }
    }

    public static String readIdFromFile(Context context) {
        // Returns null without reading whenever JConstants.isAndroidQ reports true for this check.
        if (JConstants.isAndroidQ(context, true, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        if (PackageUtils.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String value = PackageUtils.getValueWithSuffix(context);
            if (!TextUtils.isEmpty(value)) {
                File deviceFile = new File(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String str = FileUtil.readDecodedFile(deviceFile);
                if (str != null) {
                    // Only the first line is used, trimmed: "abc \nxyz" gives "abc".
                    int index = str.indexOf("\n");
                    if (index < 0) {
                        return str.trim();
                    }
                    return str.substring(0, index).trim();
                }
            } else {
                Logger2.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    public static String readIdFromSettings(Context context, String deviceId) {
        if (PackageUtils.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                deviceId = Settings.System.getString(context.getContentResolver(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable t) {
                Logger2.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return deviceId;
    }

    /**
     * Returns the id only when putString reports success; a missing permission, a false result or
     * a thrown error gives null.
     */
    public static String writeIdToSettings(Context context, String deviceId) {
        if (PackageUtils.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                boolean success = Settings.System.putString(context.getContentResolver(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                if (success) {
                    return deviceId;
                }
            } catch (Throwable t) {
                Logger2.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    public static String writeIdToFile(Context context, String deviceId) {

        // When JConstants.isAndroidQ reports true, the id is returned as if written although no
        // file is touched, unlike readIdFromFile, which returns null in that case.
        if (JConstants.isAndroidQ(context, true, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return deviceId;
        }

        if (PackageUtils.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                String value = PackageUtils.getValueWithSuffix(context);
                if (!TextUtils.isEmpty(value)) {
                    File deviceFile = new File(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Any error thrown while writing is swallowed and ends in a null return.
                    FileUtil.writeEncoded(deviceFile, deviceId);
                    return deviceId;
                } else {
                    Logger2.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable t) {
            }
        }
        return null;
    }


}
