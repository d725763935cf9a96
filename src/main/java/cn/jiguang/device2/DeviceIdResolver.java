/*
 * Resolves a 14-character device id and reconciles device-identity lists. resolveDeviceId tries a
 * stored value first, then the reflective lookup in readSystemDeviceId below API 26, then
 * DeviceIds.getNormalizedDeviceId. getCachedDeviceId runs that chain through ThrottledCache, using
 * the static cachedDeviceId. getEntryList combines three identity sources, matching entries by
 * serial number or imsi with findMatchingEntry and mergeEntry and filling missing fields in place.
 */
package cn.jiguang.device2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache3.ThrottledCache;
import cn.jiguang.deviceinfo.model.DeviceIdentity;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceIdResolver {
    public static String cachedDeviceId = "";

    /**
     * A stored value is taken at once only if isValidDeviceId accepts it. Otherwise it is replaced
     * by readSystemDeviceId's result below API 26, and kept from API 26 on. Either way a non-empty
     * value is then returned without a length check, e.g. a stored "abc" on API 30. Only the
     * normalized fallback must pass validation, else "" is returned.
     */
    public static String resolveDeviceId(Context context) {
        String logTag;
        String logPrefix;
        String storedValue = JCoreHelper.getStoredValue(context, "");
        if (isValidDeviceId(storedValue)) {
            logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (Build.VERSION.SDK_INT < 26) {
                storedValue = readSystemDeviceId(context);
            }
            if (!TextUtils.isEmpty(storedValue)) {
                logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                String normalizedDeviceId = DeviceIds.getNormalizedDeviceId(context);
                if (!isValidDeviceId(normalizedDeviceId)) {
                    return "";
                }
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + normalizedDeviceId);
                return normalizedDeviceId;
            }
        }
        Logger2.debug(logTag, logPrefix + storedValue);
        return storedValue;
    }

    /**
     * Returns null when the Android Q check holds, the permission is missing, nothing usable is
     * found or anything throws (the throwable is logged). The static two-String method is called
     * reflectively with "" as the default value.
     */
    @TargetApi(23)
    public static String readSystemDeviceId(Context context) {
        String[] split;
        try {
            if (JConstants.isAndroidQ(context, false, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
            if (!JCoreHelper.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // The first key's value is returned if it has any non-whitespace character, with no
            // length check.
            String value = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(value) && value.trim().length() != 0) {
                return value;
            }
            // Fallback: the second key's value is split, and only the first two parts are tried
            // against isValidDeviceId; e.g. parts "123" and "A1B2C3D4E5F6G7" give the second.
            String joinedValues = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (TextUtils.isEmpty(joinedValues) || (split = joinedValues.split(StringDecoder.decode(new byte[]{}, new byte[]{}))) == null || split.length <= 0) {
                return null;
            }
            if (isValidDeviceId(split[0])) {
                return split[0];
            }
            if (split.length > 1 && isValidDeviceId(split[1])) {
                return split[1];
            }
            return null;
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            return null;
        }
    }

    /**
     * Needs exactly 14 characters, counted before trimming, and at least one non-whitespace
     * character: " 1234567890123" passes, while 14 spaces, null or 15 characters fail.
     */
    public static boolean isValidDeviceId(String str) {
        return !TextUtils.isEmpty(str) && str.trim().length() != 0 && str.length() == 14;
    }

    public static String getDeviceId(Context context) {
        return resolveDeviceId(context);
    }

    /**
     * Returns the stored value if non-empty, else the first non-empty serialNumber from
     * DeviceIds.collectDeviceInfoList, else str. E.g. identities [{serial ""}, {serial "S9"}] give
     * "S9", and a null list gives str.
     */
    public static String getDeviceIdOrFallback(Context context, String str) {
        ArrayList<DeviceIdentity> collectDeviceInfoList;
        String storedValue = JCoreHelper.getStoredValue(context, "");
        if (TextUtils.isEmpty(storedValue)) {
            collectDeviceInfoList = DeviceIds.collectDeviceInfoList(context);
            if (collectDeviceInfoList != null && !collectDeviceInfoList.isEmpty()) {
                Iterator<DeviceIdentity> it = collectDeviceInfoList.iterator();
                while (it.hasNext()) {
                    DeviceIdentity next = it.next();
                    if (!TextUtils.isEmpty(next.serialNumber)) {
                        str = next.serialNumber;
                        break;
                    }
                }
            }
            storedValue = str;
        }
        return storedValue;
    }

    /**
     * Hands ThrottledCache.fetch key 1012 and a provider that reads and writes cachedDeviceId and
     * computes a fresh id via getDeviceId; ThrottledCache decides which is used. A result that
     * isEmptyValue flags becomes "".
     */
    public static String getCachedDeviceId(final Context context) {
        Object fetch = ThrottledCache.fetch(context, 1012, new ThrottledCache.DefaultProvider() {
            @Override
            public Object readValue() {
                return DeviceIdResolver.cachedDeviceId;
            }

            @Override
            public void writeValue(Object obj) {
                if (obj instanceof String) {
                    DeviceIdResolver.cachedDeviceId = (String) obj;
                }
            }

            @Override
            public Object fetchValue() {
                return DeviceIdResolver.getDeviceId(context);
            }
        });
        return ThrottledCache.isEmptyValue(fetch) ? "" : (String) fetch;
    }

    /**
     * A non-empty loaded list, after its empty entries are dropped, wins and is enriched from the
     * collected list. Otherwise the collected list is returned, possibly extended or patched with
     * devInfo, and it may be null.
     */
    public static List<DeviceIdentity> getEntryList(Context context) {
        DeviceIdentity devInfo = DeviceIds.collectDeviceInfo(context);
        List<DeviceIdentity> deviceList = DeviceListLoader.loadDeviceList(context);
        List<DeviceIdentity> collectDeviceInfoList = DeviceIds.collectDeviceInfoList(context);
        if (deviceList != null && !deviceList.isEmpty()) {
            // Walks backwards so a removal does not shift indices still to be visited.
            for (int size = deviceList.size() - 1; size >= 0; size--) {
                if (deviceList.get(size).isEmpty()) {
                    deviceList.remove(size);
                }
            }
        }
        if (deviceList == null || deviceList.isEmpty()) {
            if (devInfo != null && !devInfo.isEmpty()) {
                // Single collected entry, e.g. {S1, I1}: devInfo {S1, I2} is appended (two
                // entries), {S1, I1} leaves the list as is, and {S2, I1} is appended as {S2, "",
                // ""} after its duplicate imsi and oaid are cleared.
                if (collectDeviceInfoList != null && collectDeviceInfoList.size() == 1) {
                    if (!TextUtils.isEmpty(devInfo.serialNumber) && devInfo.serialNumber.equals(collectDeviceInfoList.get(0).serialNumber)) {
                        if (!TextUtils.isEmpty(devInfo.imsi) && !devInfo.imsi.equals(collectDeviceInfoList.get(0).imsi)) {
                            collectDeviceInfoList.add(devInfo);
                        }
                        return collectDeviceInfoList;
                    } else if (!TextUtils.isEmpty(devInfo.imsi) && devInfo.imsi.equals(collectDeviceInfoList.get(0).imsi)) {
                        devInfo.imsi = "";
                        devInfo.oaid = "";
                        // A devInfo with no serial left after clearing is not appended.
                        if (devInfo.isEmpty()) {
                            return collectDeviceInfoList;
                        }
                    }
                    collectDeviceInfoList.add(devInfo);
                } else {
                    // With zero or several collected entries nothing is appended. devInfo's imsi
                    // and oaid go onto the entry with its serial only if that entry has no imsi
                    // and no entry already has devInfo's imsi.
                    DeviceIdentity matchingEntry = findMatchingEntry(devInfo.serialNumber, 0, collectDeviceInfoList);
                    if (matchingEntry == null) {
                        return collectDeviceInfoList;
                    }
                    if (TextUtils.isEmpty(matchingEntry.imsi) && findMatchingEntry(devInfo.imsi, 1, collectDeviceInfoList) == null) {
                        collectDeviceInfoList = mergeEntry(devInfo.serialNumber, 0, collectDeviceInfoList, devInfo);
                    }
                }
            }
            return collectDeviceInfoList;
        }
        // devInfo is ignored here. A serial-only entry takes imsi and oaid from its serial match,
        // an imsi-only entry takes just the serial from its imsi match, and entries with both are
        // untouched.
        for (DeviceIdentity deviceIdentity : deviceList) {
            if (!TextUtils.isEmpty(deviceIdentity.serialNumber) || TextUtils.isEmpty(deviceIdentity.imsi)) {
                if (TextUtils.isEmpty(deviceIdentity.imsi) && !TextUtils.isEmpty(deviceIdentity.serialNumber)) {
                    DeviceIdentity serialMatch = findMatchingEntry(deviceIdentity.serialNumber, 0, collectDeviceInfoList);
                    if (serialMatch != null) {
                        deviceIdentity.imsi = serialMatch.imsi;
                        deviceIdentity.oaid = serialMatch.oaid;
                    }
                }
            } else {
                DeviceIdentity imsiMatch = findMatchingEntry(deviceIdentity.imsi, 1, collectDeviceInfoList);
                if (imsiMatch != null) {
                    deviceIdentity.serialNumber = imsiMatch.serialNumber;
                }
            }
        }
        return deviceList;
    }

    /**
     * Returns the first entry whose selected field equals str, or null for a null or empty list or
     * an empty key.
     */
    public static DeviceIdentity findMatchingEntry(String str, int i, List<DeviceIdentity> list) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(str)) {
            for (DeviceIdentity deviceIdentity : list) {
                if (matchesEntry(str, i, deviceIdentity)) {
                    return deviceIdentity;
                }
            }
        }
        return null;
    }

    // Field selector: 0 compares serialNumber, 1 compares imsi, 2 compares oaid.
    public static boolean matchesEntry(String str, int i, DeviceIdentity deviceIdentity) {
        // Other selectors match nothing. str must be non-null, which the shown callers check.
        if (i != 0) {
            if (i != 1) {
                return i == 2 && str.equals(deviceIdentity.oaid);
            }
            return str.equals(deviceIdentity.imsi);
        }
        return str.equals(deviceIdentity.serialNumber);
    }

    /**
     * Copies imsi and oaid onto the first entry matched by str only, in place, and returns the
     * same list. Returns null when the list is null or empty, str is empty or deviceIdentity is
     * null.
     */
    public static List<DeviceIdentity> mergeEntry(String str, int i, List<DeviceIdentity> list, DeviceIdentity deviceIdentity) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(str) && deviceIdentity != null) {
            Iterator<DeviceIdentity> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    DeviceIdentity next = it.next();
                    if (matchesEntry(str, i, next)) {
                        next.imsi = deviceIdentity.imsi;
                        next.oaid = deviceIdentity.oaid;
                        break;
                    }
                } else {
                    break;
                }
            }
            return list;
        }
        return null;
    }
}
