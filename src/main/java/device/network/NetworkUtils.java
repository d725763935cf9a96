/*
 * Static helpers that classify the current connection as none (-1), Wi-Fi (9) or a mobile
 * generation (2..5), detect proxy, roaming and VPN use, cache a sanitized user agent, and read the
 * Wi-Fi SSID and the hardware addresses of selected interfaces. getNetworkClass runs the
 * classification chain: hasActiveNetworkInfo, then isWifiConnected, then either the active
 * NetworkInfo subtype (Android Q and later) or the TelephonyManager type, ending in
 * mapNetworkType, which may ask getServiceStateType to upgrade LTE to 5. There are two pieces of
 * shared mutable state: the volatile userAgent string, which is written once synchronously and
 * again from a background thread, and the interfaceInfos list, which is filled on first successful
 * scan.
 */
package device.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import sdk.util.SdkInfo;
import apk.channel.reader.AppContext;
import apk.channel.reader.zip.PrefValueStore;
import app.device.util.ConnectivityHelper;
import app.device.util.ReflectionHelper;
import app.device.util.PermissionUtils;

import app.main.module.codec.StringDecoder;

public class NetworkUtils {

    /**
     * When AppContext is ready and either SdkInfo is enabled or AppContext is not initialized,
     * returns a decoded constant, swapped for a second decoded constant if Build.BRAND equals
     * either of two decoded names ignoring case; in every other case it returns the cached user
     * agent from getUserAgent.
     */
    public static String getSafeDeviceName(Context context) {
        if (AppContext.isReady() && (SdkInfo.isEnabled() || !AppContext.isInitialized())) {
            String brand = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.BRAND)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.BRAND)) {
                brand = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return brand;
        } else {
            return getUserAgent(context);
        }

    }


    // -1: no active network, 9: Wi-Fi, otherwise the mobile network class
    public static byte getNetworkClass(Context context) {
        // The order of checks sets the result: a connected Wi-Fi returns 9 before any mobile type
        // is read. For example, a phone on Wi-Fi with LTE also up still yields 9, and with no
        // active NetworkInfo it yields -1.
        if (!hasActiveNetworkInfo(context)) {
            return -1;
        }
        if (isWifiConnected(context)) {
            return 9;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return getNetworkClassFromSubtype(context);
        }
        return getTelephonyNetworkType(context);
    }


    /**
     * Returns 0 when the service or the active NetworkInfo is null, which keeps this case apart
     * from -1 (no network) and -2 (unmapped type). For example, an active subtype of
     * NETWORK_TYPE_LTE maps to 4, or to 5 through the service state check.
     */
    public static byte getNetworkClassFromSubtype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                int networkType = info.getSubtype();
                return mapNetworkType(context, networkType);
            }
        }
        return 0;
    }

    /**
     * Reads the radio type from TelephonyManager instead of NetworkInfo; a null manager yields 0.
     */
    public static byte getTelephonyNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) ConnectivityHelper.getSystemService(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tm != null) {
            int networkType = tm.getNetworkType();
            return mapNetworkType(context, networkType);
        }
        return 0;
    }


    /**
     * On Wi-Fi, returns 8 when isLocalAddress accepts the address and 9 otherwise; off Wi-Fi, the
     * telephony type is mapped on every API level, without the Q subtype path.
     */
    public static byte getNetworkClassForAddress(Context context, InetAddress address) {
        if (isWifiConnected(context)) {
            return isLocalAddress(context, address) ? (byte) 8 : (byte) 9;
        }
        return getTelephonyNetworkType(context);
    }


    // 2..5 stand for 2G..5G, -2 for an unrecognized network type
    public static byte mapNetworkType(Context context, int networkType) {
        // NETWORK_TYPE_UNKNOWN (0) has no case, so it falls to the default and yields -2.
        switch (networkType) {

            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return 3;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 3;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                // Plain LTE is reported as 5 only when getServiceStateType turns the LTE code into
                // NETWORK_TYPE_NR; otherwise it stays 4.
                if (getServiceStateType(context, TelephonyManager.NETWORK_TYPE_LTE) == TelephonyManager.NETWORK_TYPE_NR) {
                    return 5;
                }
                return 4;
            case 19: // LTE carrier aggregation
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return -2;
        }
    }

    /**
     * -1 is the value of SubscriptionManager.INVALID_SUBSCRIPTION_ID, and getServiceStateType
     * reads it as no specific subscription, so it falls back to the default ServiceState.
     */
    public static int getDefaultDataSubId() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return SubscriptionManager.getDefaultDataSubscriptionId();
        } else {
            return -1;
        }
    }

    /**
     * Returns type unchanged unless the device runs Q or later, a decoded permission is granted
     * and the ServiceState text passes isLocalHost; only then does it return NETWORK_TYPE_NR. Any
     * Throwable from the lookup or the reflection is swallowed, which leaves the input value.
     */
    @android.annotation.SuppressLint({"MissingPermission"})
    public static int getServiceStateType(Context context, int type) {
        int typeCode = type;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ServiceState serviceState = null;
                    int subId = getDefaultDataSubId();
                    if (subId == -1) {
                        if (telephonyManager != null) {
                            serviceState = telephonyManager.getServiceState();
                        }
                    } else {
                        // Apps targeting SDK 28 or lower call a declared TelephonyManager method,
                        // named by a decoded string and taking the subscription id, directly
                        // through setAccessible. Newer targets go through ReflectionHelper with
                        // two decoded names.
                        if (context.getApplicationInfo().targetSdkVersion <= 28) {
                            Method method = TelephonyManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                            method.setAccessible(true);
                            Object stateObj = method.invoke(telephonyManager, subId);
                            serviceState = (ServiceState) stateObj;
                        } else {
                            Object stateObj = ReflectionHelper.invoke(telephonyManager,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    new Class[]{int.class},
                                    subId);
                            // A result that is not a ServiceState, null included, counts as
                            // missing, so the default-state fallback below still runs.
                            if (!(stateObj instanceof ServiceState))
                                serviceState = null;
                            else
                                serviceState = (ServiceState) stateObj;
                        }
                        // If the per-subscription lookup gives nothing, the default ServiceState
                        // of the manager is used instead.
                        if (serviceState == null) {
                            if (telephonyManager != null) {
                                serviceState = telephonyManager.getServiceState();
                            }
                        }
                    }
                    if (serviceState != null) {
                        // The check runs on the toString text of the state, not on its typed
                        // fields.
                        String state = serviceState.toString();
                        if (isLocalHost(state)) {
                            typeCode = android.telephony.TelephonyManager.NETWORK_TYPE_NR;
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }
        return typeCode;
    }

    public static boolean isProxy() {
        // Any non-empty default proxy host counts as a proxy; no port or reachability check is
        // made.
        return !TextUtils.isEmpty(android.net.Proxy.getDefaultHost());
    }

    public static boolean isLocalHost(String host) {
        // Despite its name, this only tests that the string is non-empty and contains one of two
        // decoded substrings; getServiceStateType uses it on ServiceState text.
        return !TextUtils.isEmpty(host) && (host.contains(StringDecoder.decode(
                new byte[]{}, new byte[]{}))
                || host.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static String getUserAgent(Context context) {
        // Double-checked locking on the volatile field means the first caller seeds the cache with
        // a sanitized system property (empty string if unset), so the return value is set on the
        // first call. A background thread then overwrites it with the WebView default agent, or
        // with a system property if that call throws or the API is below 17. Callers before the
        // thread ends get the property-based value.
        if (userAgent == null) {
            synchronized (NetworkUtils.class) {
                if (userAgent == null) {
                    String sdkAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (TextUtils.isEmpty(sdkAgent))
                        sdkAgent = "";
                    setCachedUserAgent(sanitizeUserAgent(sdkAgent));
                    new Thread() {
                        @Override
                        public void run() {
                            String webAgent;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                try {
                                    webAgent = WebSettings.getDefaultUserAgent(context);
                                } catch (Exception e) {
                                    webAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            } else {
                                webAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            setCachedUserAgent(sanitizeUserAgent(webAgent));
                        }
                    }.start();
                }
            }
        }
        return userAgent;
    }

    public static String setCachedUserAgent(String userAgent) {
        NetworkUtils.userAgent = userAgent;
        return userAgent;
    }

    public static String sanitizeUserAgent(String userAgent) {
        // Delegates to escapeNonPrintable, so the cached agent holds printable ASCII only.
        return escapeNonPrintable(userAgent);
    }

    /**
     * Keeps characters from 0x20 to 0x7E as they are and replaces each other character with a
     * decoded format pattern applied to its code. For example, 'A' (0x41) is copied, while a tab
     * (0x09) or 'é' (0xE9) is formatted with 9 or 233.
     */
    public static String escapeNonPrintable(String input) {
        StringBuffer output = new StringBuffer();
        for (int i = 0, n = input.length(); i < n; i++) {
            char ch = input.charAt(i);
            // Only allow printable US-ASCII characters
            if (ch > 0x1f && ch < 0x7f) {
                output.append(ch);
            } else {
                output.append(String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), (int) ch));
            }
        }
        return output.toString();
    }

    /**
     * Volatile so the write from the background thread in getUserAgent is visible to other threads
     * and the double-checked lock reads a fully set value.
     */
    public static volatile String userAgent = null;

    public static boolean isNetworkAvailable(Context context) {
        // Same check as hasActiveNetworkInfo: an active NetworkInfo exists, whether or not it is
        // connected.
        return hasActiveNetworkInfo(context);
    }

    public static boolean isRoaming(Context context) {
        TelephonyManager tm = (TelephonyManager) ConnectivityHelper.getSystemService(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tm.isNetworkRoaming();
    }


    public static boolean isWifiConnected(Context context) {
        // Uses the legacy TYPE_WIFI query; an exception from getNetworkInfo is treated as not
        // connected.
        ConnectivityManager cm = (ConnectivityManager) ConnectivityHelper.getSystemService(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = null;
        try {
            info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
        }
        return (info != null && info.isConnected());
    }


    public static boolean hasActiveNetworkInfo(Context context) {
        // Any Throwable, including a failed service lookup, is reported as no active network.
        try {
            ConnectivityManager cm = (ConnectivityManager) ConnectivityHelper.getSystemService(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cm.getActiveNetworkInfo() != null;
        } catch (Throwable ignore) {
            return false;
        }
    }


    /**
     * On Android M and later, the result is true only when the active network has transport 4
     * (VPN), and networkType is not used. On Lollipop, each connected network's capabilities are
     * checked for VPN transport. Below Lollipop, the type name is compared with a decoded prefix.
     */
    public static boolean isActiveNetworkType(Context context, String networkType) {
        boolean isActive = false;
        ConnectivityManager cm = (ConnectivityManager) ConnectivityHelper.getSystemService(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            Network network = cm.getActiveNetwork();
            if(network != null){
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if(capabilities != null){
                    isActive = capabilities.hasTransport(4); //NetworkCapabilities.TRANSPORT_VPN
                }
            }

            return isActive;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            if(networks != null){
                for(Network network : networks){
                    NetworkInfo info = cm.getNetworkInfo(network);
                    if(info != null && info.isConnected()){
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if(capabilities != null){
                            isActive = capabilities.hasTransport(4); //NetworkCapabilities.TRANSPORT_VPN
                        }
                    }
                }
            }
        } else {
            // An empty networkType is filled from the active NetworkInfo, but only if a decoded
            // permission is granted; otherwise it stays empty and the method returns false.
            if (TextUtils.isEmpty(networkType)) {
                cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (PermissionUtils.checkPermission(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null)
                        networkType = info.getTypeName();
                }
            }
            if (!TextUtils.isEmpty(networkType)) {
                isActive = networkType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return isActive;
    }


    /**
     * Snapshot of one matched interface: its lowercased display name, its raw hardware address
     * bytes and whether it was up at scan time. toString is Object's default.
     */
    public static class NetworkInterfaceInfo {
        public String name;
        public byte[] hardwareAddress;
        public boolean up;

        @Override
        public String toString() {
            return super.toString();
        }
    }


    /**
     * Shared public cache filled by getNetworkInterfaceInfos; entries are only appended, never
     * removed here.
     */
    public static ArrayList<NetworkInterfaceInfo> interfaceInfos = new ArrayList<NetworkInterfaceInfo>();

    public static ArrayList<NetworkInterfaceInfo> getNetworkInterfaceInfos() {

        // Returns the current list unchanged, empty or not, when AppContext is ready and either
        // SdkInfo is enabled, AppContext is not initialized, or the long stored under a decoded
        // key is 0 or less (0 when absent).
        if (AppContext.isReady() &&
                (SdkInfo.isEnabled()
                        || !AppContext.isInitialized()
                        || PrefValueStore.readLong(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), 0L) <= 0)) {
            return interfaceInfos;
        }


        byte[] mac = null;
        // A non-empty list is reused as is; an empty result after a scan leads to a new scan on
        // the next call.
        if (!interfaceInfos.isEmpty()) {
            return interfaceInfos;
        }
        try {
            // Five decoded interface names form the allow-list, compared against the lowercased
            // display name.
            Set<String> ifNames = new HashSet<String>(7);
            ifNames.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ifNames.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ifNames.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ifNames.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ifNames.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface ni = (NetworkInterface) networkInterfaces.nextElement();
                String ifName = ni.getDisplayName();
                if (TextUtils.isEmpty(ifName)) continue;

                ifName = ifName.toLowerCase();
                if (!ifNames.contains(ifName)) continue;

                mac = ni.getHardwareAddress();
                // Interfaces that give no hardware address are skipped, so the list holds only
                // entries with a non-null address.
                if (mac == null) continue;

                NetworkInterfaceInfo networkInterfaceInfo = new NetworkInterfaceInfo();
                networkInterfaceInfo.name = ifName;
                networkInterfaceInfo.hardwareAddress = mac;
                networkInterfaceInfo.up = ni.isUp();
                interfaceInfos.add(networkInterfaceInfo);
            }

        } catch (SocketException e) {
        }
        // A SocketException part way through leaves any entries added so far in place.
        return interfaceInfos;
    }


    public static String getWifiSsid(Context context) {
        // Without a decoded permission, or if any lookup throws, a decoded fallback constant is
        // returned. With SdkInfo enabled, a different decoded constant is returned. Otherwise the
        // result is the SSID and BSSID joined by a decoded separator.
        if (PermissionUtils.checkPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            if (AppContext.isReady() && SdkInfo.isEnabled()) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            try {
                WifiManager wifiManager = (WifiManager) ConnectivityHelper.getSystemService(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (wifiManager != null) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null) {
                        return info.getSSID() + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getBSSID();
                    }
                }
            } catch (Throwable ignore) {
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only IPv4 addresses are tested against two decoded prefixes of their dotted text; any other
     * address type gives false.
     */
    public static boolean isLocalAddress(Context context, InetAddress address) {
        boolean isLocal = false;
        if (address instanceof Inet4Address) {
            String ipv4 = ((Inet4Address) address).getHostAddress();
            isLocal = ipv4.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    ipv4.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLocal;
    }
}
