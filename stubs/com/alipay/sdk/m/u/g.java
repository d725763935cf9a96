// Stand-in for the Alipay payment SDK's network-type table (com.alipay.sdk.m.u.g) in the version
// the app's code calls (the served alipaysdk-android has another class under this name; compiled over it): the kind of connection (its code and name), from a mobile network's subtype.
package com.alipay.sdk.m.u;

import android.telephony.TelephonyManager;

public enum g {
    b(2, "2G"), d(3, "3G"), e(4, "4G"), f(5, "5G"), c(1, "WIFI"), r(-1, "NONE");

    private final int code;
    private final String type;

    g(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public int a() {
        return code;
    }

    /** The kind's name: the mobile generation, WIFI or NONE. */
    public String getType() {
        return type;
    }

    /** The generation of a mobile connection from its TelephonyManager subtype; none if unknown. */
    public static g a(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return b;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return d;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return e;
            case TelephonyManager.NETWORK_TYPE_NR:
                return f;
            default:
                return r;
        }
    }
}
