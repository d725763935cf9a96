/*
 * Collects device, SIM, Wi-Fi, network and package details for the rest of the program and keeps
 * the last values read in public static fields. Most identifiers follow one path: an ActionRules
 * gate keyed by a numeric action code, then ThrottledCache.fetch with an anonymous provider. In
 * that provider, fetchValue reads a fresh value, writeValue stores it in a static field, and
 * readValue returns the stored one, while the cache decides which is used. The Wi-Fi getters share
 * the WifiInfo cached by getWifiInfo and their own FrequencyLimiter checks, so a throttled call
 * returns the previous field value. The SSID and network-MAC paths are coupled through
 * wifiScanDeadline and lastWifiScanTime: on API 29 and later, a change seen by one clears the
 * other's stored value.
 */
package cn.jiguang.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jiguang.cache3.ThrottledCache;
import cn.jiguang.control.ActionRules;
import cn.jiguang.h.CoreInfoProvider;
import cn.jiguang.detect.StateDetector;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log2.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import app.main.module.codec.StringDecoder;

public class DeviceInfo {

    /**
     * Keyed by string, each value mapping an int to a PackageInfo; the static block seeds it with
     * one key mapped to null.
     */
    public static HashMap<String, HashMap<Integer, PackageInfo>> packageInfoCache;
    public static String simSerial;
    public static String deviceId;
    public static String subscriberId;
    public static String androidId;
    public static String bssid;
    public static int rssi;
    public static String ssid;
    public static int networkId;
    public static String macAddress;
    /**
     * Expiry handed to ThrottledCache.fetch for the network MAC. It starts at one hour (3600000
     * ms), and getWifiSsid lowers it to ten minutes (600000 ms) when it sees the SSID change;
     * nothing in this class raises it again.
     */
    public static long cacheExpiryMillis;
    public static String networkMac;
    /**
     * Boxed so it stays null until the first writeValue from isPermissionGranted; readValue can
     * therefore hand null to the cache.
     */
    public static Boolean permissionFlag;
    public static Boolean enabledFlag;
    public static String packageName;
    public static String processName;
    /**
     * Stamped with the current time each time the network MAC is freshly read. Compared with
     * lastWifiScanTime to tell whether the MAC or the SSID was refreshed more recently.
     */
    public static long wifiScanDeadline;
    /**
     * Stamped only when getWifiSsid actually reads a new SSID, not when it returns the stored one.
     */
    public static long lastWifiScanTime;

    /**
     * First non-loopback IPv4 address found; once non-empty it is returned by getIpAddress without
     * looking again.
     */
    public static String ipAddress;
    public static long lastCheckTime;
    public static String externalFilesPath;
    /**
     * Last WifiInfo obtained by getWifiInfo, shared by the MAC, BSSID, SSID, RSSI and network-id
     * getters; null until a read succeeds.
     */
    public static WifiInfo wifiInfo;

    static {
        // String fields start empty rather than null, so the TextUtils checks and the
        // return-the-field paths behave before the first read. macAddress and processName are not
        // set here and start as null.
        packageName = "";
        externalFilesPath = "";
        simSerial = "";
        deviceId = "";
        subscriberId = "";
        androidId = "";
        networkMac = "";
        ipAddress = "";
        bssid = "";
        ssid = "";
        cacheExpiryMillis = 3600000L;
        wifiScanDeadline = 0;
        packageInfoCache = new HashMap<>();
        packageInfoCache.put(StringDecoder.decode(new byte[0], new byte[0]), null);

    }

    public static long setWifiScanDeadline(long paramLong) {
        wifiScanDeadline = paramLong;
        return paramLong;
    }

    public static long getWifiScanDeadline() {
        return wifiScanDeadline;
    }

    public static long getLastWifiScanTime() {
        return lastWifiScanTime;
    }

    /**
     * The result comes from StateDetector.detect() through ThrottledCache under code 2500 and is
     * stored in permissionFlag. It returns false when the gate refuses or when the cache yields
     * anything that is not a Boolean, including null.
     */
    public static boolean isPermissionGranted(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(2500)) {
            ThrottledCache.DefaultProvider defaultProvider = new ThrottledCache.DefaultProvider() {
                @Override
                public Object fetchValue() {
                    return new StateDetector(paramContext).detect();
                }

                @Override
                public void writeValue(Object paramObject) {
                    if (paramObject instanceof Boolean) {
                        DeviceInfo.setPermissionFlag((Boolean) paramObject);
                    }
                }

                @Override
                public Object readValue() {
                    return DeviceInfo.getPermissionFlag();

                }
            };
            // ThrottledCache chooses between fetchValue and readValue; whichever value it returns
            // is what the caller sees.
            Object obj = ThrottledCache.fetch(paramContext, 2500, defaultProvider);
            if (obj instanceof Boolean) return (Boolean) obj;
        }
        return false;
    }


    public static Boolean setPermissionFlag(Boolean paramBoolean) {
        permissionFlag = paramBoolean;
        return paramBoolean;
    }

    public static Boolean getPermissionFlag() {
        return permissionFlag;
    }

    /**
     * Same cache pattern as isPermissionGranted under code 1027, with the fresh value built by
     * ParamBuilder using the flag sequence false, true, false and stored in enabledFlag.
     * Non-Boolean results and a refused gate both give false.
     */
    public static boolean isEnabled(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(1027)) {
            ThrottledCache.DefaultProvider defaultProvider = new ThrottledCache.DefaultProvider() {
                @Override
                public Object fetchValue() {
                    return ParamBuilder.with(paramContext).setFirstFlag(false).setSecondFlag(true).setThirdFlag(false).build();
                }

                @Override
                public void writeValue(Object paramObject) {
                    if (paramObject instanceof Boolean) {
                        DeviceInfo.setEnabledFlag((Boolean) paramObject);
                    }
                }

                @Override
                public Object readValue() {
                    return DeviceInfo.getEnabledFlag();

                }
            };
            Object obj = ThrottledCache.fetch(paramContext, 1027, defaultProvider);
            if (obj instanceof Boolean) return (Boolean) obj;
        }
        return false;
    }


    public static Boolean setEnabledFlag(Boolean paramBoolean) {
        enabledFlag = paramBoolean;
        return paramBoolean;
    }

    public static Boolean getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * Synchronized so concurrent callers do not interleave writes to deviceId. When the gate for
     * code 2004 refuses, str stays empty and goes through the same StringUtils.isValidFormat check
     * as a real value; whatever fails that check is replaced by default_info.
     */
    @SuppressLint({"MissingPermission"})
    public static synchronized String getCachedDeviceId(Context paramContext, String default_info) {
        String str="";
        if (ActionRules.getInstance().checkAllowed(2004)) {
            ThrottledCache.DefaultProvider defaultProvider = new ThrottledCache.DefaultProvider() {
                @Override
                public Object fetchValue() {
                    return readDeviceId(paramContext);
                }

                @Override
                public void writeValue(Object paramObject) {
                    if (paramObject instanceof String) {
                        DeviceInfo.setDeviceId((String) paramObject);
                    }
                }

                @Override
                public Object readValue() {
                    return DeviceInfo.getDeviceId();

                }
            };

            Object obj = ThrottledCache.fetch(paramContext, 2004, defaultProvider);
            if ((obj instanceof String)) str = (String) obj;
        }

        if (!StringUtils.isValidFormat(str)) {
            return default_info;
        }
        return str;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String setDeviceId(String paramString) {
        deviceId = paramString;
        return paramString;
    }

    /**
     * Synchronized like getCachedDeviceId, but it accepts any non-empty result rather than
     * applying a format check. A null or empty value, a refused gate (code 2005) or a non-String
     * cache result all return default_info.
     */
    @SuppressLint({"MissingPermission"})
    public static synchronized String getCachedSubscriberId(Context paramContext, String default_info) {
        String str = "";
        if (ActionRules.getInstance().checkAllowed(2005)) {
            ThrottledCache.DefaultProvider defaultProvider = new ThrottledCache.DefaultProvider() {
                @Override
                public Object fetchValue() {
                    return readSubscriberId(paramContext);
                }

                @Override
                public void writeValue(Object paramObject) {
                    if (paramObject instanceof String) {
                        DeviceInfo.setSubscriberId((String) paramObject);
                    }
                }

                @Override
                public Object readValue() {
                    return DeviceInfo.getSubscriberId();

                }
            };
            Object obj = ThrottledCache.fetch(paramContext, 2005, defaultProvider);
            if ((obj instanceof String)) str = (String) obj;
        }

        if (TextUtils.isEmpty(str)) {
            return default_info;
        }
        return str;
    }

    public static String getSubscriberId() {
        return subscriberId;
    }

    public static String setSubscriberId(String paramString) {
        subscriberId = paramString;
        return paramString;
    }

    /**
     * Uses checkAndLog rather than checkAllowed for code 2000, and takes no fallback argument. A
     * refused gate or a non-String cache result gives an empty string.
     */
    public static String getCachedAndroidId(Context paramContext) {
        if (ActionRules.getInstance().checkAndLog(2000)) {
            ThrottledCache.DefaultProvider defaultProvider = new ThrottledCache.DefaultProvider() {
                @Override
                public Object fetchValue() {
                    return readAndroidId(paramContext);
                }

                @Override
                public void writeValue(Object paramObject) {
                    if (paramObject instanceof String) {
                        DeviceInfo.setAndroidId((String) paramObject);
                    }
                }

                @Override
                public Object readValue() {
                    return DeviceInfo.getAndroidId();

                }
            };
            Object obj = ThrottledCache.fetch(paramContext, 2000, defaultProvider);
            if ((obj instanceof String)) return (String) obj;
        }
        return "";
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static String setAndroidId(String paramString) {
        androidId = paramString;
        return paramString;
    }

    /**
     * default_info is passed into the fresh read rather than applied afterwards, so the fallback
     * itself can be what writeValue stores in simSerial. A refused gate for code 1023 returns an
     * empty string, not default_info.
     */
    public static synchronized String getCachedSimSerial(Context paramContext, String default_info) {
        String str;
        str = "";

        if (ActionRules.getInstance().checkAllowed(1023)) {
            ThrottledCache.DefaultProvider defaultProvider = new ThrottledCache.DefaultProvider() {
                @Override
                public Object fetchValue() {
                    return getSimSerialOrDefault(paramContext, default_info);

                }

                @Override
                public void writeValue(Object paramObject) {
                    if (paramObject instanceof String) {
                        DeviceInfo.setSimSerial((String) paramObject);
                    }
                }

                @Override
                public Object readValue() {
                    // A null stored serial is reported as empty, so the cache never receives null
                    // from this provider.
                    if (TextUtils.isEmpty(DeviceInfo.getSimSerial())) {
                        return "";
                    }
                    return DeviceInfo.getSimSerial();
                }
            };
            Object obj = ThrottledCache.fetch(paramContext, 1023, defaultProvider);
            if ((obj instanceof String)) str = (String) obj;
        }

        return str;
    }

    public static String getSimSerial() {
        return simSerial;
    }

    public static String setSimSerial(String paramString) {
        simSerial = paramString;
        return paramString;
    }

    /**
     * Reads the MAC through the fetch overload that also takes 3 and the current
     * cacheExpiryMillis. A refused gate for code 2007 or a non-String result gives an empty
     * string.
     */
    public static String getCachedNetworkMac(Context paramContext, String foregroundInfo) {
        if (ActionRules.getInstance().checkAllowed(2007)) {
            ThrottledCache.DefaultProvider defaultProvider = new ThrottledCache.DefaultProvider() {
                @Override
                public Object fetchValue() {
                    // The stamp is set before the read, so by the time writeValue runs,
                    // wifiScanDeadline is normally later than the last SSID read.
                    setWifiScanDeadline(System.currentTimeMillis());
                    return getNetworkMacOrDefault(paramContext, foregroundInfo);
                }

                @Override
                public void writeValue(Object paramObject) {
                    if (paramObject instanceof String) {
                        // Only a change from a previously known, non-empty MAC counts. The first
                        // MAC ever stored never clears the SSID.
                        if (!TextUtils.isEmpty(DeviceInfo.getNetworkMac())
                                && !TextUtils.equals(DeviceInfo.getNetworkMac(), (String) paramObject)) {
                            // Worked case: stored MAC A, new MAC B, API 30, deadline 1000, last
                            // SSID read 900. The SSID is cleared, and because getWifiSsid only
                            // reacts when a stored SSID exists, its next read is not treated as a
                            // change that would wipe this new MAC.
                            if (Build.VERSION.SDK_INT >= 29 && DeviceInfo.getWifiScanDeadline() > DeviceInfo.getLastWifiScanTime()) {
                                DeviceInfo.setSsid("");
                            }
                        }

                        DeviceInfo.setNetworkMac((String) paramObject);
                    }
                }

                @Override
                public Object readValue() {
                    return DeviceInfo.getNetworkMac();
                }
            };
            Object obj = ThrottledCache.fetch(paramContext, 2007, 3, cacheExpiryMillis, defaultProvider);
            if ((obj instanceof String)) return (String) obj;
        }
        return "";
    }

    public static String getNetworkMac() {
        return networkMac;
    }

    public static String setNetworkMac(String paramString) {
        networkMac = paramString;
        return paramString;
    }

    public static String setSsid(String paramString) {
        ssid = paramString;
        return paramString;
    }


    /**
     * Refreshes the shared WifiInfo unless FrequencyLimiter.checkFrequencyWithin reports true for
     * the window from getCacheTimeout(1505); in that case the previously cached object, possibly
     * null, is returned. Missing WifiManager, a missing permission and any thrown error all leave
     * the prior value in place.
     */
    public static WifiInfo getWifiInfo(Context paramContext) {
        if (!FrequencyLimiter.checkFrequencyWithin(StringDecoder.decode(new byte[0], new byte[0]), getCacheTimeout(1505))) {
            try {
                WifiManager wifiManager = (WifiManager) paramContext.getApplicationContext().getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                if (wifiManager != null) {
                    if (checkPermission(paramContext, StringDecoder.decode(new byte[0], new byte[0]))) {
                        wifiInfo = wifiManager.getConnectionInfo();
                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + wifiInfo.toString());
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        return wifiInfo;
    }

    /**
     * Falls back to ten minutes when the rules give no positive limit. For example, a limit of 0
     * or -5 returns 600000, while 30000 is returned unchanged.
     */
    public static int getCacheTimeout(int paramInt) {
        int i = ActionRules.getInstance().getLimitMillis(paramInt);
        if (i <= 0) {
            i = 600000;
        }
        return i;
    }

    /**
     * Requires both codes 2007 and 1606. The MAC is re-read only when a WifiInfo exists and
     * checkFrequencyLimit with count 3 returns false; otherwise the stored macAddress is returned,
     * which is null until the first read.
     */
    @SuppressLint("HardwareIds")
    public static String getWifiMacAddress(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(2007) && ActionRules.getInstance().checkAllowed(1606)) {
            WifiInfo wifiInfo = getWifiInfo(paramContext);
            if (wifiInfo != null && !FrequencyLimiter.checkFrequencyLimit(StringDecoder.decode(new byte[0], new byte[0]), getCacheTimeout(1606), 3)) {
                macAddress = wifiInfo.getMacAddress();
                Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + macAddress);
            }
            return macAddress;
        }
        return "";
    }

    /**
     * Synchronized; requires codes 1600 and 1601 and refreshes under the same throttling shape as
     * the MAC getter. A refused gate returns an empty string, while a throttled call returns the
     * stored value.
     */
    public static synchronized String getWifiBssid(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(1600)) {
            if (ActionRules.getInstance().checkAllowed(1601)) {
                WifiInfo wifiInfo = getWifiInfo(paramContext);
                if (wifiInfo != null) {
                    if (!FrequencyLimiter.checkFrequencyLimit(StringDecoder.decode(new byte[0], new byte[0]), getCacheTimeout(1601), 3)) {
                        bssid = wifiInfo.getBSSID();
                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + bssid);
                        // A null BSSID, or one starting with the decoded prefix, is stored as
                        // empty rather than kept.
                        if (bssid == null
                                || bssid.startsWith(StringDecoder.decode(new byte[0], new byte[0]))) {
                            bssid = "";
                        }
                    }
                }
                return bssid;
            }
        }
        return "";
    }


    /**
     * Synchronized because it reads and writes ssid, networkMac, cacheExpiryMillis and
     * lastWifiScanTime together. It requires codes 1600 and 1608 and returns the stored SSID when
     * throttled or when no WifiInfo exists.
     */
    public static synchronized String getWifiSsid(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(1600)) {
            if (ActionRules.getInstance().checkAllowed(1608)) {
                WifiInfo wifiInfo = getWifiInfo(paramContext);
                String str;
                if (wifiInfo != null) {
                    if (!FrequencyLimiter.checkFrequencyLimit(StringDecoder.decode(new byte[0], new byte[0]), getCacheTimeout(1608), 3)) {
                        lastWifiScanTime = System.currentTimeMillis();
                        str = wifiInfo.getSSID();
                        // A change is recognised only when both the stored and the new SSID are
                        // non-empty and differ. An SSID cleared by getCachedNetworkMac therefore
                        // never triggers this branch.
                        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(ssid) && !TextUtils.equals(ssid, str)) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                // lastWifiScanTime was just set to now, so this holds unless the
                                // MAC was stamped even later. Worked case: stored X, read Y, API
                                // 29, now 2000, deadline 1500. networkMac is cleared and the MAC
                                // expiry shortened to ten minutes for later fetch calls.
                                if (lastWifiScanTime > wifiScanDeadline) {
                                    Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + ssid + StringDecoder.decode(new byte[0], new byte[0]) + str);
                                    networkMac = "";
                                    cacheExpiryMillis = 600000;
                                }
                            }
                        }
                        ssid = str;
                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + ssid);
                    }
                }
                return ssid;
            }

        }
        return "";
    }

    /**
     * Synchronized; requires codes 1500 and 1505 and shares the 1505 timeout with getWifiInfo. A
     * refused gate returns 0, which is also the value of rssi before any read.
     */
    public static synchronized int getWifiRssi(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(1500))
            if (ActionRules.getInstance().checkAllowed(1505)) {
                WifiInfo wifiInfo = getWifiInfo(paramContext);
                if (wifiInfo != null)
                    if (!FrequencyLimiter.checkFrequencyLimit(StringDecoder.decode(new byte[0], new byte[0]), getCacheTimeout(1505), 3)) {
                        rssi = wifiInfo.getRssi();
                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + rssi);
                    }
                return rssi;
            }
        return 0;
    }

    /**
     * Same gating and throttling as getWifiRssi, but a refused gate returns -1. Before any read,
     * networkId is 0, so 0 and -1 mean different things to callers.
     */
    public static synchronized int getWifiNetworkId(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(1500))
            if (ActionRules.getInstance().checkAllowed(1505)) {
                WifiInfo wifiInfo = getWifiInfo(paramContext);
                if (wifiInfo != null)
                    if (!FrequencyLimiter.checkFrequencyLimit(StringDecoder.decode(new byte[0], new byte[0]), getCacheTimeout(1505), 3)) {
                        networkId = wifiInfo.getNetworkId();
                        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + networkId);
                    }
                return networkId;
            }
        return -1;
    }

    /**
     * Each of these three build-property getters returns an empty string when its gate (2008, 2009
     * or 2002) refuses, and otherwise the trimmed property.
     */
    public static String getManufacturer() {
        if (ActionRules.getInstance().checkAllowed(2008))
            return trimString(Build.MANUFACTURER);
        return "";
    }

    public static String getModel() {

        if (ActionRules.getInstance().checkAllowed(2009))
            return trimString(Build.MODEL);
        return "";
    }

    public static String getBrand() {
        if (ActionRules.getInstance().checkAllowed(2002))
            return trimString(String.format(Locale.ENGLISH, Build.BRAND));
        return "";
    }

    /**
     * Joins width and height with a decoded separator, for example 1080 and 2340 become "1080" +
     * separator + "2340". A null context or resources, a refused gate for code 2012, or null
     * metrics each return a decoded constant instead.
     */
    public static String getScreenResolution(Context context) {
        if (context != null && context.getResources() != null) {
            if (ActionRules.getInstance().checkAllowed(2012)) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                if (displayMetrics == null) {
                    return StringDecoder.decode(new byte[0], new byte[0]);
                }
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                return widthPixels + StringDecoder.decode(new byte[0], new byte[0]) + heightPixels;
            }
            return StringDecoder.decode(new byte[0], new byte[0]);
        }
        return StringDecoder.decode(new byte[0], new byte[0]);
    }

    /**
     * Returns a single space, not an empty string, when JConstants.isAndroidQ is true or the gate
     * for code 2013 refuses.
     */
    public static String getSerialNumber(Context paramContext) {
        if ((!JConstants.isAndroidQ(paramContext, false, StringDecoder.decode(new byte[0], new byte[0])))
                && ActionRules.getInstance().checkAllowed(2013)) {
            return Build.SERIAL;
        }
        return " ";
    }

    public static String getNetworkMacOrDefault(Context paramContext, String default_info) {
        return readNetworkMac(paramContext, default_info);
    }

    /**
     * When CoreInfoProvider.isEnabled is false, the caller's default comes back unchanged.
     * Otherwise the Wi-Fi MAC is tried first and the interface MAC second; each must pass
     * StringUtils.isValidPattern to replace the default, so two invalid readings also keep it.
     */
    public static String readNetworkMac(Context paramContext, String paramString) {
        if (!CoreInfoProvider.isEnabled(paramContext)) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        } else {
            String wifiMacAddress = readWifiMac(paramContext);
            if (StringUtils.isValidPattern(wifiMacAddress))
                paramString = wifiMacAddress;
            else {
                String systemMacAddress = readMacFromNetworkInterface(paramContext);
                if (StringUtils.isValidPattern(systemMacAddress))
                    paramString = systemMacAddress;
            }
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + paramString);
        }
        return paramString;
    }

    public static String getSimSerialOrDefault(Context paramContext, String foregroundInfo) {
        return readSimSerialNumber(paramContext, foregroundInfo);
    }

    /**
     * On isAndroidQ this returns an empty string, while a missing permission or a missing
     * TelephonyManager returns foregroundInfo. Otherwise it returns the TelephonyManager value,
     * which can be null. An error thrown before that value is assigned leaves foregroundInfo as
     * the result.
     */
    public static String readSimSerialNumber(Context paramContext, String foregroundInfo) {
        String str = foregroundInfo;
        try {
            if (JConstants.isAndroidQ(paramContext, false, StringDecoder.decode(new byte[0], new byte[0])))
                return "";

            if (!checkPermission(paramContext, StringDecoder.decode(new byte[0], new byte[0]))) {
                Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                return foregroundInfo;
            }
            TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
            if (telephonyManager == null) return foregroundInfo;
            str = telephonyManager.getSimSerialNumber();
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str);
        } catch (Throwable localThrowable) {
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + localThrowable.getMessage());
        }
        return str;
    }

    /**
     * Only below API 23 and with the checked permission; otherwise an empty string. It goes
     * through getWifiMacAddress, so that method's gates and throttling apply and the result may be
     * null or the stored MAC.
     */
    @SuppressLint({"MissingPermission"})
    public static String readWifiMac(Context context) {
        String str = "";
        if (Build.VERSION.SDK_INT < 23) {
            if ((checkPermission(context, StringDecoder.decode(new byte[0], new byte[0])))) {
                try {
                    str = getWifiMacAddress(context);
                    Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str);
                } catch (Exception e) {
                    Logger2.verbose(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), e);
                }
            }
        }
        return str;
    }

    // Reads up to 256 bytes from a file, stopping at the first zero byte
    public static String readProcessNameFile() {
        FileInputStream localFileInputStream = null;
        try {
            String str = StringDecoder.decode(new byte[0], new byte[0]);
            localFileInputStream = new FileInputStream(str);
            // Buffer size caps the name. When a 257th byte is read, the loop stops before storing
            // it, so at most 256 bytes are decoded.
            byte b[] = new byte[256];
            int i = 0;
            for (; ; ) {
                int c = localFileInputStream.read();
                // read returns -1 at end of stream, so this single test stops on both end of file
                // and a NUL terminator.
                if (c <= 0) break;
                if (i >= 256) break;
                b[i] = ((byte) c);
                i++;
            }
            if (i > 0) {
                String name = new String(b, 0, i, StringDecoder.decode(new byte[0], new byte[0]));
                return name;
            }
            return "";
        } catch (Throwable e) {

        } finally {
            // Closed in finally so the stream is released on the normal return, the early empty
            // return and the swallowed error alike.
            if (localFileInputStream != null)
                try {
                    localFileInputStream.close();
                } catch (Throwable e) {
                }
        }
        return "";
    }

    /**
     * Reads the hardware address of the first network interface whose name matches a decoded
     * constant, ignoring case. It only proceeds when the permission check passes and Wi-Fi reports
     * enabled; otherwise it returns an empty string.
     */
    public static String readMacFromNetworkInterface(Context paramContext) {
        String mac = "";
        boolean bool = false;
        try {
            // If getSystemService yields null, the cast call throws, the catch logs it, and bool
            // stays false.
            if (checkPermission(paramContext, StringDecoder.decode(new byte[0], new byte[0])))
                bool = ((WifiManager) paramContext.getApplicationContext().getSystemService(StringDecoder.decode(new byte[0], new byte[0]))).isWifiEnabled();
            if (!bool) {
                Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                return "";
            }
            Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();
            interfaces:
            while (localEnumeration.hasMoreElements()) {
                NetworkInterface localNetworkInterface = (NetworkInterface) localEnumeration.nextElement();
                if (StringDecoder.decode(new byte[0], new byte[0]).equalsIgnoreCase(localNetworkInterface.getName())) {
                    byte[] bytes = localNetworkInterface.getHardwareAddress();
                    if (bytes != null) {
                        if (bytes.length != 0) {
                            StringBuilder localStringBuilder = new StringBuilder();
                            byte[] arrayOfByte = bytes;
                            int i = arrayOfByte.length;
                            for (int j = 0; ; ) {
                                if (j >= i) {
                                    // Each byte was appended with a trailing separator from the
                                    // format pattern, so the last character is removed. Six bytes
                                    // give six chunks with the final separator dropped.
                                    if (localStringBuilder.length() > 0)
                                        localStringBuilder.deleteCharAt(localStringBuilder.length() - 1);
                                    mac = localStringBuilder.toString();
                                    Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + mac);
                                    // Leaves both loops at once, so later interfaces with the same
                                    // name are never examined.
                                    break interfaces;
                                }
                                byte b = arrayOfByte[j];
                                localStringBuilder.append(String.format(Locale.ENGLISH, StringDecoder.decode(new byte[0], new byte[0]), Byte.valueOf(b)));
                                j++;

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + e.getMessage());
        }
        // Reached with bool false only when an exception was thrown before Wi-Fi state was read,
        // so any partial value is discarded.
        if (!bool) {
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + mac);
            mac = "";
        }
        return mac;
    }

    /**
     * Uses the context directly without a null check, so a null context throws.
     */
    public static String getAppLabel(Context paramContext) {
        return paramContext.getApplicationInfo().loadLabel(paramContext.getPackageManager()).toString();
    }

    public static String readDeviceId(Context context) {
        String str = "";
        str = readTelephonyDeviceId(context);
        return str;
    }

    /**
     * Skipped on isAndroidQ or without the checked permission, which leaves an empty string. A
     * missing TelephonyManager throws inside the try and is logged, also giving an empty string;
     * getDeviceId itself may return null.
     */
    public static String readTelephonyDeviceId(Context context) {
        String str = "";
        try {
            if (!JConstants.isAndroidQ(context, false, StringDecoder.decode(new byte[0], new byte[0]))) {
                if (checkPermission(context, StringDecoder.decode(new byte[0], new byte[0]))) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                    str = manager.getDeviceId();
                    Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str);
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[0], new byte[0]), e.getMessage());
        }

        return str;
    }

    public static String readSubscriberId(Context paramContext) {
        String str = "";
        str = readTelephonySubscriberId(paramContext);
        return str;
    }

    /**
     * Mirrors readTelephonyDeviceId but catches Throwable, so any error, not only an Exception,
     * yields an empty string.
     */
    public static String readTelephonySubscriberId(Context context) {
        String str = "";
        try {
            if (!JConstants.isAndroidQ(context, false, StringDecoder.decode(new byte[0], new byte[0]))) {
                if (checkPermission(context, StringDecoder.decode(new byte[0], new byte[0]))) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                    str = manager.getSubscriberId();
                    Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str);
                }
            }
        } catch (Throwable localThrowable) {
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + localThrowable.getMessage());
        }
        return str;
    }

    public static String readAndroidId(Context context) {

        String str = "";

        str = readSecureAndroidId(context);
        return str;
    }

    /**
     * Errors from the Settings lookup are swallowed. Any value, including null, that fails
     * StringUtils.isValidFormat becomes an empty string.
     */
    public static String readSecureAndroidId(Context context) {
        String str = "";
        try {
            str = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[0], new byte[0]));
            Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str);
        } catch (Throwable localThrowable) {
        }
        if (StringUtils.isValidFormat(str)) {
            return str;
        }
        return "";
    }

    /**
     * Decides by the prefix of the APK source path. Only the first prefix yields true; the second
     * prefix and any other path both give false, differing only in what is logged. A blank path
     * also gives false.
     */
    public static boolean isSystemApp(Context paramContext) {
        String str = paramContext.getApplicationInfo().sourceDir;
        if (StringUtils.isBlank(str)) {
            Logger2.error(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return false;
        }
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str);
        if (str.startsWith(StringDecoder.decode(new byte[0], new byte[0])))
            return true;
        if (str.startsWith(StringDecoder.decode(new byte[0], new byte[0])))
            return false;
        Logger2.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        return false;
    }

    /**
     * A blank name is false without a lookup; otherwise the result is true exactly when
     * getPackageInfo with flags 0 returns non-null.
     */
    public static boolean isPackageInstalled(Context paramContext, String packageName) {
        boolean bool = true;
        if (StringUtils.isBlank(packageName)) {
            bool = false;
            return bool;
        }
        PackageInfo info = getPackageInfo(paramContext, packageName, 0);
        if (info != null) {
            return bool;
        }
        return false;
    }

    /**
     * Gated by code 2001; reads one value through readReflectedValue using two decoded constant
     * arguments.
     */
    public static String getReflectedValue(Context paramContext) {
        if (ActionRules.getInstance().checkAllowed(2001))
            return readReflectedValue(paramContext, StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        return "";
    }

    public static PackageInfo getPackageInfo(Context context, int paramInt) {
        return getPackageInfo(context, getPackageName(context), paramInt);
    }

    /**
     * Cached in processName, but an empty result is also assigned, so the next call tries every
     * source again. Sources are tried in order: Application.getProcessName on API 28 and later,
     * then ReflectUtils.readReflectedString, then readProcessNameFile.
     */
    public static String getProcessName(Context paramContext) {
        if (!TextUtils.isEmpty(processName)) return processName;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName)) return processName;
            }
            processName = ReflectUtils.readReflectedString();
            if (!TextUtils.isEmpty(processName)) return processName;
            processName = readProcessNameFile();
            return processName;
        } catch (Throwable localThrowable) {
            Logger2.warnNoConsole(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + localThrowable.getMessage());
        }
        return processName;
    }

    /**
     * Cached after the first non-empty value, so later calls ignore the context they are given.
     */
    public static String getPackageName(Context paramContext) {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        packageName = paramContext.getPackageName();
        return packageName;
    }

    /**
     * Rejects a null context, an empty name or negative flags with null before delegating to
     * CoreInfoProvider.getPackageInfo3.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int paramInt) {
        if ((context == null) || (TextUtils.isEmpty(packageName)) || (paramInt < 0)) {
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return null;
        }
        return CoreInfoProvider.getPackageInfo3(context, packageName, paramInt);
    }

    /**
     * Invalid arguments throw IllegalArgumentException, because the check sits outside the try.
     * The flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions. When that
     * array is null, the loop throws, the catch logs it, and the result is false.
     */
    public static boolean hasRequestedPermission(Context paramContext, String permission) {
        if ((paramContext == null) || (TextUtils.isEmpty(permission))) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[0], new byte[0]));
        }
        try {
            PackageInfo packageInfo = getPackageInfo(paramContext, 4096);
            if (packageInfo != null) {
                String[] permissionArray = packageInfo.requestedPermissions;
                for (String str : permissionArray) {
                    if (permission.equals(str))
                        return true;
                }
            }
        } catch (Throwable localThrowable) {
            Logger2.warnNoConsole(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + localThrowable.getMessage());
        }
        return false;
    }

    /**
     * Takes one of three paths. Apps targeting API 23 or later use checkSelfPermission. On API 23
     * and later, apps targeting older levels have the permission mapped to an app-op, where no op
     * means granted and otherwise the noted mode must be MODE_ALLOWED. Any thrown error counts as
     * not granted.
     */
    public static boolean checkPermission(Context context, String perm) {
        boolean b = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                int i = context.getApplicationInfo().targetSdkVersion;
                if (i >= 23) {
                    b = (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(perm));
                } else {
                    String op = AppOpsManager.permissionToOp(perm);
                    if (op == null)
                        b = true;
                    else {
                        AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                        int mode = appOps.noteProxyOpNoThrow(op, context.getPackageName());
                        b = (mode == AppOpsManager.MODE_ALLOWED);
                    }
                }
            } else {
                // Before runtime permissions, install-time grants are assumed
                b = true;
            }
        } catch (Throwable e) {
            b = false;
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + e.getMessage());
        }
        return b;
    }

    /**
     * Walks up the parents recursively and returns the first ancestor whose name equals a decoded
     * constant, or null if the filesystem root is reached first. Starting at /x/T/y/z with T as
     * the matching name, z's parent y fails, y's parent T matches, and /x/T is returned.
     */
    public static File findRootDirectory(File directory) {
        File file = null;
        File parentDir = directory.getParentFile();
        if (parentDir != null) {
            if (!parentDir.getName().equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                file = findRootDirectory(parentDir);
            } else {
                file = parentDir;
            }
        }
        return file;
    }

    /**
     * Loads a class by decoded name through the context's class loader and calls a static method
     * taking two Strings via ReflectUtils.invokeStatic. IllegalArgumentException is rethrown to
     * the caller; any other failure, including a non-String result failing the cast, leaves an
     * empty string.
     */
    public static String readReflectedValue(Context context, String key, String defaultValue) {
        String str = "";
        try {
            ClassLoader localClassLoader = context.getClassLoader();
            Class localClass = localClassLoader.loadClass(StringDecoder.decode(new byte[0], new byte[0]));
            str = (String) ReflectUtils.invokeStatic(localClass, StringDecoder.decode(new byte[0], new byte[0]), new Object[]{
                    key, defaultValue
            }, new Class[]{
                    String.class, String.class
            });
        } catch (IllegalArgumentException localIllegalArgumentException) {
            throw localIllegalArgumentException;
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * The path is cached once non-empty, and recomputation attempts are limited by
     * FrequencyLimiter to a 30000 ms (30 second) window. A null getExternalFilesDir result makes
     * requireNonNull throw, which is swallowed. While nothing is cached, a decoded constant is
     * returned instead.
     */
    @TargetApi(19)
    public static String getExternalFilesPath(Context context) {
        if (context == null)
            return "";
        try {
            if (TextUtils.isEmpty(externalFilesPath)) {
                if (!FrequencyLimiter.checkFrequencyWithin(StringDecoder.decode(new byte[0], new byte[0]), 30000L)) {
                    Context application = JConstants.getAppContext(context);
                    File verDir = application.getExternalFilesDir(null);
                    File file = findRootDirectory(Objects.requireNonNull(verDir));
                    if (file != null) {
                        externalFilesPath = file.getAbsolutePath();
                    }
                    Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + externalFilesPath);
                }
            }
        } catch (Throwable localThrowable) {
        }
        return TextUtils.isEmpty(externalFilesPath) ? StringDecoder.decode(new byte[0], new byte[0]) : externalFilesPath;
    }

    /**
     * Scans interfaces and their addresses in enumeration order and keeps the first non-loopback
     * IPv4 address. Once found, it is never re-read, even after the network changes; with none
     * found or on error, it returns an empty string.
     */
    public static String getIpAddress() {
        if (!TextUtils.isEmpty(ipAddress)) {
            return ipAddress;
        }
        try {
            Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (interfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = interfaceEnumeration.nextElement();
                Enumeration<InetAddress> inetAddressEnumeration = networkInterface.getInetAddresses();
                while (inetAddressEnumeration.hasMoreElements()) {
                    InetAddress inetAddress = inetAddressEnumeration.nextElement();
                    if ((inetAddress instanceof Inet4Address) && (!inetAddress.isLoopbackAddress())) {
                        ipAddress = inetAddress.getHostAddress();
                        return ipAddress;
                    }
                }
            }
        } catch (Exception localException) {
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + localException.getMessage());
        }
        return "";
    }

    /**
     * Null and empty input come back as given; anything else is trimmed.
     */
    public static String trimString(String paramString) {
        String str = paramString;
        if ((str != null) && (!TextUtils.isEmpty(str))) {
            str = str.trim();
        }
        return str;
    }

    /**
     * 65536 is PackageManager.MATCH_DEFAULT_ONLY. The result is true only when a launch intent
     * exists and also resolves to an activity under that flag; an empty name or any error gives
     * false.
     */
    public static boolean hasLaunchIntent(Context paramContext, String paramString) {
        boolean z = false;
        if (!TextUtils.isEmpty(paramString)) {
            try {
                PackageManager manager = paramContext.getPackageManager();
                Intent launchIntentForPackage = manager.getLaunchIntentForPackage(paramString);
                if (launchIntentForPackage != null) {
                    z = true;
                    if (!(manager.resolveActivity(launchIntentForPackage, 65536) != null)) {
                        z = false;
                    }
                }
            } catch (Throwable localThrowable) {
            }
        }
        return z;
    }

    /**
     * Reads three values through readReflectedValue. It returns false only when the first equals a
     * decoded constant, the second is non-empty and the third starts with a decoded prefix; every
     * other combination returns true. An IllegalArgumentException rethrown by readReflectedValue
     * propagates out of this method.
     */
    public static boolean isSafeEnvironment(Context paramContext) {
        String str1 = readReflectedValue(paramContext, StringDecoder.decode(new byte[0], new byte[0]), "");
        Logger2.debug(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + str1);

        String str2 = readReflectedValue(paramContext, StringDecoder.decode(new byte[0], new byte[0]), "");
        if ((!TextUtils.isEmpty(str1)) && (StringDecoder.decode(new byte[0], new byte[0]).equals(str1)) && (!TextUtils.isEmpty(str2))) {
            String str3 = readReflectedValue(paramContext, StringDecoder.decode(new byte[0], new byte[0]), "");
            if ((!TextUtils.isEmpty(str3)) && (str3.startsWith(StringDecoder.decode(new byte[0], new byte[0])))) {
                Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                return false;
            }
        }
        return true;
    }

    /**
     * Gated by code 1504. No active network, or a null type name, each return a decoded constant.
     * Otherwise the type name is joined with the subtype when the subtype is not blank; for
     * example, type MOBILE and subtype LTE become "MOBILE" + separator + "LTE". Exceptions are
     * printed and a decoded constant returned.
     */
    public static String getNetworkType(Context paramContext) {
        if (!ActionRules.getInstance().checkAllowed(1504))
            return "";

        try {
            ConnectivityManager manager = (ConnectivityManager) paramContext.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return StringDecoder.decode(new byte[0], new byte[0]);
            }

            String typeName = networkInfo.getTypeName();
            String subtypeName = networkInfo.getSubtypeName();
            if (typeName == null) {
                typeName = StringDecoder.decode(new byte[0], new byte[0]);

            } else if (!StringUtils.isBlank(subtypeName)) {
                typeName = (typeName + StringDecoder.decode(new byte[0], new byte[0]) + subtypeName);
            }
            return typeName;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return StringDecoder.decode(new byte[0], new byte[0]);
    }
}
