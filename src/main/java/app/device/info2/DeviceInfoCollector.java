/*
 * Gathers app, environment and network details and packs them into a DeviceInfo. collect builds
 * the environment part, then the app part, then the network part, passing a null Properties
 * argument to each. Each builder reads the request's FlagSet and gathers a field only when its bit
 * is set; otherwise the field gets a fixed fallback such as null, 0, -1 or false. Values the
 * request already holds, such as the network type, language or signal type, take precedence over
 * values read from the system.
 */
package app.device.info2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import apk.channel.reader.AppContext;
import apk.channel.reader.zip.ChannelConfig;
import device.network.NetworkUtils;
import app.net.http2.HexUtil;
import app.device.util.ConnectivityHelper;
import app.core.support.util.DeviceTags;
import app.core.support.util.FileUtil;
import app.net.FlagSet;
import app.device.model.DeviceInfo;
import app.net.request2.DeviceInfoRequestBody;

import app.main.module.codec.StringDecoder;

/**
 * All members are static and no state is shared between them, so they can be called in any order.
 */
public class DeviceInfoCollector {
    /**
     * Returns null when the app's own PackageInfo cannot be read. Otherwise every value goes by
     * position into the AppInfo constructor, so the argument order below must match that
     * constructor.
     */
    public static DeviceInfo.AppInfo buildAppInfo(Context context, DeviceInfoRequestBody request, Properties config) {
        FlagSet flags = request.getFlags();
        String imeiList = request.getImei(context);
        String oaid = request.getOaid(context);
        String meid = request.getAppVersion();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        short systemFlag = 0;
        String noSignature = null;
        PackageInfo packageInfo = null;
        // Any exception is swallowed here, so the null check below decides whether a result is
        // built at all.
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception unused) {
        }
        if (packageInfo == null) {
            return null;
        }
        int versionCode = packageInfo.versionCode;
        String signature = request.getAppChannel();
        // The signature bytes are converted to hex only when bit 512 is set; otherwise this field
        // stays null.
        String signature2 = flags.contains(512)
                ? HexUtil.bytesToHex(request.getSignatureBytes())
                : noSignature;
        // When AppContext reports an emulator, the installer name is the empty string instead of
        // the PackageManager's answer.
        String installerPackageName = !AppContext.isEmulator() ? packageManager.getInstallerPackageName(packageName) : "";
        short appFlags;
        // appFlags packs two bits. Bit 0 is set when ApplicationInfo.FLAG_SYSTEM (1) is on, and
        // bit 1 is set when the decoded permission is granted (checkSelfPermission returns 0). A
        // system app that holds the permission gives 1 | 2 = 3. Without bit 2048 the value is 0.
        if (flags.contains(2048)) {
            if ((packageInfo.applicationInfo.flags & 1) != 0) {
                systemFlag = (short) 1;
            }
            appFlags = ContextCompat.checkSelfPermission(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{})) == 0
                    ? (short) (systemFlag | 2) : systemFlag;
        } else {
            appFlags = 0;
        }
        List<String> installedApps = request.getInstalledApps(context);
        String deviceId = request.getDeviceId(context);
        String buildTag = ChannelConfig.getBuildTag();
        String carrier = request.getCarrier();
        return new DeviceInfo.AppInfo(imeiList, oaid, meid, packageName, FileUtil.getStoragePath(context), signature, signature2, installerPackageName, packageInfo.firstInstallTime, packageInfo.lastUpdateTime, appFlags, installedApps, deviceId, buildTag, carrier);
    }

    public static DeviceInfo collect(Context context, DeviceInfoRequestBody request) {
        // The three parts are built independently, and a null from buildAppInfo is passed on
        // unchanged as the app part.
        return new DeviceInfo(getEnvInfo(context, request, null), buildAppInfo(context, request, null), getNetworkInfo(context, request, null));
    }

    /**
     * The request's network type is used as it is. Only when it is null is the type read from the
     * active network, and only if the decoded permission is granted; any failure during that
     * lookup leaves it null.
     */
    public static DeviceInfo.NetInfo getNetworkInfo(Context context, DeviceInfoRequestBody request, Properties config) {
        FlagSet flags = request.getFlags();
        String networkType = request.getNetworkType();
        boolean hasProxy = false;
        if (networkType == null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},
                        new byte[]{})) == 0) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        networkType = activeNetworkInfo.getTypeName();
                    }
                }
            } catch (Exception unused) {
            }
        }
        // netActive holds the VPN result of isNetworkActive and is computed only when bit 4 is
        // set. The network type matters only there, as the fallback for SDK levels below 21.
        boolean netActive = flags.contains(4) && isNetworkActive(context, networkType);
        if (flags.contains(8)) {
            // A proxy counts as present when Proxy.getDefaultHost returns a non-empty host.
            hasProxy = !TextUtils.isEmpty(Proxy.getDefaultHost());
        }
        // The value -1 marks that bit 16 was not set. A signal type of 0 from the request means
        // none is known, so NetworkUtils is asked instead.
        int networkClass = -1;
        if (flags.contains(16)) {
            networkClass = request.getSignalType();
            if (networkClass == 0) {
                networkClass = NetworkUtils.getNetworkClass(context);
            }
        }
        // The first NetInfo argument is always null, so the resolved network type is not stored in
        // the result.
        return new DeviceInfo.NetInfo(null, netActive, hasProxy, networkClass);
    }

    /**
     * Optional fields are filled only when their flag bits are set. Fixed placeholders (false, -1,
     * null) take the other positions of the EnvInfo constructor, so the argument order must match
     * it.
     */
    public static DeviceInfo.EnvInfo getEnvInfo(Context context, DeviceInfoRequestBody request, Properties config) {
        FlagSet flags = request.getFlags();
        String serialNo = flags.contains(2) ? ActionConstants.getSerialNo(context) : null;
        String envTag = flags.contains(131072) ? DeviceTags.ENV_TAG : null;
        context.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        String language = request.getLanguage();
        // A null or empty language from the request falls back to the first default locale, for
        // example en_US.
        String locale = TextUtils.isEmpty(language) ? LocaleListCompat.getDefault().get(0).toString() : language;
        String region = request.getRegion();
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // The offset is in minutes because getOffset returns milliseconds. UTC+8 gives 28800000 /
        // 1000 / 60 = 480, which fits in a short.
        short offset = (short) (calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / 1000 / 60);
        int sdkInt = Build.VERSION.SDK_INT;
        String osVersion = flags.contains(8192) ? Build.VERSION.RELEASE : null;
        boolean supported = flags.contains(262144) && AppContext.isSupported();
        // The value -1 marks that uptime was not gathered. elapsedRealtime counts milliseconds
        // since boot, including deep sleep.
        long uptime = flags.contains(64) ? SystemClock.elapsedRealtime() : -1L;
        PackageManager packageManager = context.getPackageManager();
        // The decoded default is kept when bit 128 is unset or when the package lookup throws, for
        // example because that package is not installed.
        String packageVersion = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (flags.contains(128)) {
            try {
                packageVersion = packageManager.getPackageInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0).versionName;
            } catch (Throwable ignored) {
            }
        }
        // This works the same way as the block above but is gated by bit 256, and the default is
        // kept on any Throwable.
        String otherPackageVersion = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (flags.contains(256)) {
            try {
                otherPackageVersion = packageManager.getPackageInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0).versionName;
            } catch (Throwable ignored) {
            }
        }
        return new DeviceInfo.EnvInfo(context, serialNo, envTag, false, (byte) -1, (byte) -1, null, locale, region, currentTimeMillis, offset, -1, -1, sdkInt, osVersion, supported, false, uptime, packageVersion, otherPackageVersion);
    }

    // Reports whether the network in use has the VPN transport (type 4)
    public static boolean isNetworkActive(Context context, String networkType) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ConnectivityHelper.getSystemService(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The check depends on the API level. From 23 it reads the active network's capabilities,
        // and from 21 to 22 it checks each connected network. Below 21 it tests the network type
        // string for a prefix, and a null or empty type yields false.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean onVpn = false;
        if (sdkInt >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    onVpn = networkCapabilities.hasTransport(4);
                }
            }
        } else if (sdkInt >= 21) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                for (Network network : allNetworks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        NetworkCapabilities networkCapabilities2 = connectivityManager.getNetworkCapabilities(network);
                        if (networkCapabilities2 != null) {
                            onVpn = networkCapabilities2.hasTransport(4);
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(networkType)) {
            onVpn = networkType.startsWith(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return onVpn;
    }
}
