// Stand-in for the JCore SDK's network helper (not in the project): names a telephony network
// type by its generation, and by its own name; the network operator's code (MCC and MNC, "" when
// there is none); the active network's type by name and by number, kept until the network changes.
package cn.jiguang.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public static String getNetworkClass(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "unknown";
        }
    }

    public static String getSimState(Context context, int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPAP";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR: return "NR";
            default: return "UNKNOWN";
        }
    }

    public static String getNetworkOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Throwable t) {
            return "";
        }
    }

    // the active network's type, looked up once and kept until the network changes (resetCache)
    public static volatile String cachedTypeName;

    public static void resetCache() {
        cachedTypeName = null;
    }

    // "wifi", the mobile network's generation (as getNetworkClass names it), or "unknown" when none is active
    public static String getNetworkTypeName(Context context) {
        String name = cachedTypeName;
        if (name != null) {
            return name;
        }
        name = "unknown";
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
                    name = "wifi";
                } else if (info.getType() == android.net.ConnectivityManager.TYPE_MOBILE) {
                    name = getNetworkClass(info.getSubtype());
                }
            }
        } catch (Throwable t) {
        }
        cachedTypeName = name;
        return name;
    }

    // the network type as a number: 1 wifi, 2 to 5 the mobile generation, 0 none or unknown
    public static int getNetworkTypeCode(Context context) {
        switch (getNetworkTypeName(context)) {
            case "wifi": return 1;
            case "2G": return 2;
            case "3G": return 3;
            case "4G": return 4;
            case "5G": return 5;
            default: return 0;
        }
    }
}
