/*
 * Captures device build facts once at class load and answers runtime questions about the SIM and
 * the active network. hasSimCard asks the telephony service for the SIM state. getNetworkType
 * sorts the active connection into codes 0 to 3. Only on Wi-Fi, with a permission granted and
 * collectWifi set, does it call isMobileDataOn, which reads the mobile-data state by reflection
 * and writes a data-state string into the supplied KeyValueStore. isTargetManufacturer compares
 * the build manufacturer against a decoded name.
 */
package com.cmic.gen.sdk.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.cmic.gen.sdk.KeyValueStore;

import java.lang.reflect.Method;

import app.main.module.codec.StringDecoder;

/**
 * 设备信息管理类
 */
/*
 * Device information management class
 */
public class DeviceInfo {
    /**
     * 设备品牌
     */
    /*
     * Device brand
     */
    public static final String brand = Build.BRAND;
    /**
     * 设备型号
     */
    /*
     *Model of equipment
     */
    public static final String model = Build.MODEL;
    /**
     * 系统版本
     */
    /*
     * System version
     */
    public static final String systemVersion = StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.RELEASE;

    /**
     * True on API level 28 (P) and below; it is computed once when the class loads.
     */
    public static final boolean isOldSdk = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;

    public static final String manufacturer = Build.MANUFACTURER;

    public static String getBrand() {
        return brand;
    }

    public static String getModel() {
        return model;
    }

    public static String getSystemVersion() {
        return systemVersion;
    }

    public static boolean isOldSdk() {
        return isOldSdk;
    }

    /**
     * 方法: 设备是否有SIM卡
     *
     * @param context 上下文
     * @return true:有SIM卡； false:无SIM卡
     */
    /*
     * Method: does the device have a SIM card
     *
     * @param context context
     * @return true: Yes SIM card; false:No SIM
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the service lookup returns null, the method answers true, so only a definite
        // SIM_STATE_ABSENT reports no SIM.
        return telephonyManager == null || TelephonyManager.SIM_STATE_ABSENT != telephonyManager.getSimState();
    }

    /**
     * 方法: 查询网络类型，以区分流量还是wifi
     *
     * @param context   上下文
     * @param collectWifi 是否在wifi下检测流量是否开启
     * @return 0：无网络连接， 1:数据，2：wifi,3:wifi有开启流量
     */
    /*
     *Method: query network type to distinguish between traffic and Wifi
     *
     * @param context context
     * @param collectWifi whether to check mobile data while on Wifi
     * @return 0: no network connection. 1: Data. 2：Wifi,3:Wifi opens traffic
     */
    public static int getNetworkType(Context context, boolean collectWifi, KeyValueStore store) {
        try {
            // The lookup goes through the application context. A null manager leaves info null,
            // and the method then falls through to 0.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = null;
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }

            // A null or unavailable network, or a type that is neither Wi-Fi nor mobile, skips
            // both branches and returns 0.
            if (info != null && info.isAvailable()) {
                int netWorkType = info.getType();
                if (netWorkType == ConnectivityManager.TYPE_WIFI) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Without this permission, Wi-Fi always reports 2 and mobile data is never
                    // probed.
                    boolean hasPermission = PermissionUtil.checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + hasPermission);
                    // Short-circuit order matters: isMobileDataOn, which writes to store, runs
                    // only when both hasPermission and collectWifi are true. Example: Wi-Fi,
                    // permission granted, collectWifi false gives 2, and store is untouched.
                    if (hasPermission && collectWifi && isMobileDataOn(connectivityManager, context, store)) {
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return 3;
                    } else {
                        return 2;
                    }
                } else if (netWorkType == ConnectivityManager.TYPE_MOBILE) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return 1;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the service lookup or the permission check, is
            // printed and the method returns 0.
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 方法: 判断流量是否开启，特别针对wifi开启情况
     *
     * @param connectivityManager 连接管理器
     * @return 流量是否开启
     */

    public static boolean isMobileDataOn(ConnectivityManager connectivityManager, Context context, KeyValueStore store) {
        boolean mobileDataEnabled = false; // Assume disabled
        try {
            // Looks up a declared ConnectivityManager method by its decoded name and invokes it on
            // the given manager. The result is unboxed from Boolean, so a null result throws into
            // the catch with the value still false.
            Method method = ConnectivityManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            mobileDataEnabled = (Boolean) method.invoke(connectivityManager);
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mobileDataEnabled);
            // On API 26 and later, store receives one of two decoded values depending on the
            // default subscription's data state. Below 26 it receives a single fixed value. Either
            // way, the returned value is the reflected one, not the subscription's.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (telephonyManager == null) {
                    // Returns before anything is written to store.
                    return mobileDataEnabled;
                }


                if (telephonyManager.createForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId()).isDataEnabled()) {
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Returns false if the reflection step itself failed. If a later step threw, it
            // returns the reflected value, and store is left without the data-state entry.
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mobileDataEnabled;
        }

        return mobileDataEnabled;
    }

    public static boolean isTargetManufacturer() {
        String mf = manufacturer;

        Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),mf);

        // The decoded constant is the receiver, so a null manufacturer yields false instead of
        // throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(mf);
    }
}
