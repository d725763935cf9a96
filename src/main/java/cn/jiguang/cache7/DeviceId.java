/*
 * Finds a device identifier by first reading a Base64-encoded value cached in shared preferences
 * and, if that fails validation, working through fallbacks. The fallbacks are AppInfo fields, a
 * stored or newly generated UUID, and an id kept in a file. getDeviceId drives the chain and
 * caches the result. getPersistedId tries candidates in a fixed order and validates each with
 * isValidId. resolveDeviceId picks between a UUID and the file-backed id depending on external
 * storage and permissions. Results are stored under several Setting keys, so later calls can
 * return a stored value instead of generating a new one.
 */
package cn.jiguang.cache7;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.FileUtil;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.StringUtils;

import app.main.module.codec.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceId {

	/**
	 * Prefixes that make a candidate id invalid in isValidId; the static block below fills the
	 * list once, when the class loads.
	 */
	public static List<String> ignoredPrefixes = new ArrayList<String>();

	static {
		ignoredPrefixes.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		ignoredPrefixes.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		ignoredPrefixes.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		ignoredPrefixes.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static String getDeviceId(final Context context) {
        //获取deviceId
        //从缓存中获取
        String preferred = SharedPrefs.get(context, Setting.createEmptyStringAlt());
        // preferredTmp keeps the raw value when the cache is empty and holds the Base64-decoded
        // text otherwise.
        String preferredTmp = preferred;
        if (!TextUtils.isEmpty(preferred))
            preferredTmp = new String(Base64.decode(preferred, Base64.NO_WRAP));
        // A cached id is reused only while it still passes validation; otherwise the id is
        // resolved again below.
        if (isValidId(preferredTmp)) {
            return preferredTmp;
        }

        //若缓存中无，重新获取
        String deviceId = getPersistedId(context);

        //存储deviceId到SP
        if (!TextUtils.isEmpty(deviceId)) {
            SharedPrefs.putAsync(context,
                    Setting.createEmptyStringAlt().setValue(Base64.encodeToString(deviceId.getBytes(), Base64.NO_WRAP)));
        }

        return deviceId;
    }

    /**
     * An id is valid only if it passes the pattern check, is at least 10 characters long, and
     * starts with none of the ignored prefixes; for example, a 9-character id that matches the
     * pattern still returns false.
     */
    public static boolean isValidId(String idStr) {
        if (!StringUtils.isPatternMatch(idStr)) {
            return false;
        }
        if (idStr.length() < 10) {
            return false;
        }
        for (String str : ignoredPrefixes) {
            if (idStr.startsWith(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Candidates are tried in order: the screenSize field, then the osVersion field unless it
     * equals a decoded constant ignoring case, then getDeviceIdOrBlank. The first one that passes
     * isValidId wins.
     */
    public static String getPersistedId(final Context context) {
        String sceenSize;
        String aos;
        try {
            sceenSize = AppInfo.getInstance(context).screenSize;
            if (isValidId(sceenSize)) {
                return sceenSize;
            }

            aos = AppInfo.getInstance(context).osVersion;
            if (isValidId(aos)) {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(aos.toLowerCase(Locale.getDefault())))
                    return aos;
            }

            String deviceId = getDeviceIdOrBlank(context);
            if (isValidId(deviceId)) {
                return deviceId;
            }
            // Returning here means the resolveDeviceId fallback below runs only when an exception
            // was caught above.
            return ""; //都获取不到，那就默认写空吧
        } catch (Exception e) {
            Logger2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), "", e);
        }
        aos = resolveDeviceId(context);
        if (!isValidId(aos)) {
            return "";
        }
        return aos;
    }

    /**
     * Null becomes a single space, which isValidId always rejects because it is shorter than 10
     * characters.
     */
    public static String getDeviceIdOrBlank(Context context) {
        String id = resolveDeviceId(context);
        if (id == null) {
            id = " ";
        }
        return id;
    }

    /**
     * Resolution order is a UUID already stored under the seventh setting, then a new UUID if
     * external storage is not mounted, then the id cached under the other setting. If nothing is
     * cached, it uses a UUID on API 23 and above when either permission is missing, and the
     * file-backed id otherwise.
     */
    public static String resolveDeviceId(Context context) {
        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String preferred = SharedPrefs.fetch(context, Setting.createEmptyStringSeventh());
        if (!StringUtils.isBlank(preferred)) {
            return preferred;
        }
        if (!PackageUtils.isExternalStorageMounted()) {
            return getOrCreateUuid(context);
        }

        String preferredTmp = SharedPrefs.get(context, Setting.createEmptyStringOther());
        if (TextUtils.isEmpty(preferredTmp)) {
            // Android 6.0 及以上缺少任一权限时，改用随机 UUID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (!PackageUtils.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || !PackageUtils.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                return getOrCreateUuid(context);
            }
            preferredTmp = getFileBackedId(context);
        }

        return preferredTmp;
    }

    /**
     * A non-empty id read from the file is cached and returned. Otherwise a new id is derived,
     * cached, and written back to the same file.
     */
    public static String getFileBackedId(Context context) {
        String mDeviceId;
        String filePath = buildIdFilePath(context);

        File file;
        if (!StringUtils.isBlank(filePath)) {
            file = new File(filePath);
        } else {
            file = null;
        }
        //从指定路径读取文件内容
        mDeviceId = FileUtil.readDecodedFile(file);
        if (!TextUtils.isEmpty(mDeviceId)) {
            SharedPrefs.putAsync(context, Setting.createEmptyStringOther().setValue(mDeviceId));
            Logger2.f(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mDeviceId);
            return mDeviceId;
        }
        //指定路径没有文件，创建一个UUID作为标识deviceId,缓存到SP，并将其写入指定文件中
        String str1 = "" + System.currentTimeMillis();
        byte[] str1Bytes = str1.getBytes();
        UUID uuid = UUID.nameUUIDFromBytes(str1Bytes);
        String uuidStr = uuid.toString();
        mDeviceId = StringUtils.digestStringToHex(uuidStr);
        SharedPrefs.putAsync(context, Setting.createEmptyStringOther().setValue(mDeviceId));
        //写入到文件
        FileUtil.writeEncoded(file, mDeviceId);
        return mDeviceId;
    }

    /**
     * Returns null when the suffix is empty, which leaves getFileBackedId with a null file.
     */
    public static String buildIdFilePath(Context context) {
        String suffix = PackageUtils.getValueWithSuffix(context);
        if (TextUtils.isEmpty(suffix)) {
            return null;
        }
        String directoryPath = suffix + StringDecoder.decode(new byte[]{}, new byte[]{});
        return directoryPath;
    }

    /**
     * Uses the same setting that resolveDeviceId checks first, so once a UUID is stored here it is
     * returned early on later calls; only a null fetch creates a new one.
     */
    public static String getOrCreateUuid(Context context) {
        Setting<String> setting = Setting.createEmptyStringSeventh();
        String deviceId = SharedPrefs.fetch(context, setting);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            SharedPrefs.putAsync(context, setting.setValue(deviceId));
        }
        return deviceId;
    }


}
