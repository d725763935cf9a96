package app.device.model;

import android.content.Context;

import java.util.List;

/**
 * What a device-info request collects (app.device.info2.DeviceInfoCollector): the device's
 * environment, the app and its ids, and the network. Values the collector leaves unset hold
 * false, -1 or null; fields whose meaning no caller tells carry neutral names.
 */
public class DeviceInfo {

    public final EnvInfo env;
    public final AppInfo app;
    public final NetInfo net;

    public DeviceInfo(EnvInfo env, AppInfo app, NetInfo net) {
        this.env = env;
        this.app = app;
        this.net = net;
    }

    public static class AppInfo {
        public final String imei;
        public final String oaid;
        public final String appVersion;
        public final String packageName;
        public final String storagePath;
        public final String channel;
        public final String signature;
        public final String installer;
        public final long firstInstallTime;
        public final long lastUpdateTime;
        public final short appFlags;
        public final List<String> installedApps;
        public final String deviceId;
        public final String buildTag;
        public final String carrier;

        public AppInfo(String imei, String oaid, String appVersion, String packageName, String storagePath,
                       String channel, String signature, String installer, long firstInstallTime,
                       long lastUpdateTime, short appFlags, List<String> installedApps, String deviceId,
                       String buildTag, String carrier) {
            this.imei = imei;
            this.oaid = oaid;
            this.appVersion = appVersion;
            this.packageName = packageName;
            this.storagePath = storagePath;
            this.channel = channel;
            this.signature = signature;
            this.installer = installer;
            this.firstInstallTime = firstInstallTime;
            this.lastUpdateTime = lastUpdateTime;
            this.appFlags = appFlags;
            this.installedApps = installedApps;
            this.deviceId = deviceId;
            this.buildTag = buildTag;
            this.carrier = carrier;
        }
    }

    public static class NetInfo {
        public final String name;
        public final boolean vpn;
        public final boolean proxy;
        public final int networkClass;

        public NetInfo(String name, boolean vpn, boolean proxy, int networkClass) {
            this.name = name;
            this.vpn = vpn;
            this.proxy = proxy;
            this.networkClass = networkClass;
        }
    }

    public static class EnvInfo {
        public final String serialNo;
        public final String envTag;
        public final boolean flagA;
        public final byte levelA;
        public final byte levelB;
        public final String note;
        public final String locale;
        public final String region;
        public final long time;
        public final short timeZoneOffset;
        public final int valueA;
        public final int valueB;
        public final int sdkInt;
        public final String osVersion;
        public final boolean supported;
        public final boolean flagB;
        public final long uptime;
        public final String packageVersion;
        public final String otherPackageVersion;

        public EnvInfo(Context context, String serialNo, String envTag, boolean flagA, byte levelA, byte levelB,
                       String note, String locale, String region, long time, short timeZoneOffset, int valueA,
                       int valueB, int sdkInt, String osVersion, boolean supported, boolean flagB, long uptime,
                       String packageVersion, String otherPackageVersion) {
            this.serialNo = serialNo;
            this.envTag = envTag;
            this.flagA = flagA;
            this.levelA = levelA;
            this.levelB = levelB;
            this.note = note;
            this.locale = locale;
            this.region = region;
            this.time = time;
            this.timeZoneOffset = timeZoneOffset;
            this.valueA = valueA;
            this.valueB = valueB;
            this.sdkInt = sdkInt;
            this.osVersion = osVersion;
            this.supported = supported;
            this.flagB = flagB;
            this.uptime = uptime;
            this.packageVersion = packageVersion;
            this.otherPackageVersion = otherPackageVersion;
        }
    }
}
