/*
 * Resolves the app key and channel once and caches them in static fields, so later calls skip all
 * lookups. Each value first comes from a ReflectBridge call. When that gives nothing, it is read
 * from the application's manifest meta-data through getMetaDataString, which turns a value of any
 * type into a string. Failures are swallowed, and a value that stays unresolved is looked up again
 * on the next call.
 */
package cn.jiguang.codec;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import cn.jiguang.log.Logger2;
import app.main.module.codec.StringDecoder;

/**
 * 获取AppKey和Channel方法
 */
public class AppKeyHelper {
    /**
     * An empty string means "not resolved yet". getAppKey retries while the value is empty or
     * null, so a missing key costs a full lookup on every call.
     */
    public static String appKey = "";
    /**
     * null means "not resolved yet"; any non-null value, even an empty one, is returned from then
     * on without another lookup.
     */
    public static String appChannel = null;

    /**
     * 获取APPKey
     *
     * @param context 上下文
     * @return APPKey
     */
    public static String getAppKey(Context context) {
        // The ReflectBridge value comes first; the manifest is read only when it is empty.
        if (TextUtils.isEmpty(appKey)) {
            appKey = ReflectBridge.getStringField();
        }
        if (TextUtils.isEmpty(appKey)) {
            try {
                if (context != null) {
                    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (ai != null && ai.metaData != null) {
                        appKey = getMetaDataString(ai.metaData, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (!TextUtils.isEmpty(appKey)) {
                            // The key is lowercased with the device's default locale, so
                            // mixed-case manifest values compare equal to lowercase ones.
                            appKey = appKey.toLowerCase(Locale.getDefault());
                        }
                    }
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            } catch (Throwable ignored) {
            }
        }
        return appKey;
    }

    /**
     * Returns null for a missing bundle or key. Otherwise it returns the value's toString, so a
     * meta-data value stored as an Integer such as 1001 comes back as "1001".
     */
    public static String getMetaDataString(Bundle metaData, String name) {
        if (metaData == null) {
            return null;
        }
        Object o = metaData.get(name);
        if (o == null) {
            return null;
        }
        return o.toString();//值不一定是String类型，统一转为字符串
    }

    /**
     * 获取渠道
     *
     * @param context 上下文
     * @return 渠道
     */
    public static String getAppChannel(Context context) {
        // With a null context nothing is looked up and the cached value, possibly null, is
        // returned.
        if (appChannel == null && context != null) {
            try {
                appChannel = ReflectBridge.getStringValue(context);
                if (appChannel != null) {
                    Logger2.debugToFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + appChannel);
                } else {
                    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (ai != null && ai.metaData != null) {
                        appChannel = getMetaDataString(ai.metaData,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (!TextUtils.isEmpty(appChannel)) {
                            // Only a non-empty manifest value goes through
                            // CodecUtil.removeMatches; a value from ReflectBridge is kept as
                            // returned.
                            appChannel = CodecUtil.removeMatches(appChannel);
                        }
                    }
                    Logger2.debugToFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + appChannel);
                }
            } catch (Throwable ignored) {
            }
        }
        return appChannel;
    }
}
