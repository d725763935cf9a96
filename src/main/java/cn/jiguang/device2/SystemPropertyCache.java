/*
 * Returns one system property chosen by the device manufacturer. getSystemProperty lowercases the
 * manufacturer and tests it against a series of substrings, and the first hit picks one of seven
 * getters. Each getter reads its property through readSystemProperty on first use and keeps it in
 * a static field. A manufacturer matching none yields "".
 */
package cn.jiguang.device2;

import android.text.TextUtils;

import cn.jiguang.cache.ManufacturerHolder;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

import java.lang.reflect.Method;

public class SystemPropertyCache {
    public static String cachedSerial = "";
    public static String cachedBrand = "";
    public static String cachedModel = "";
    public static String cachedFingerprint = "";
    public static String cachedVersion = "";
    public static String cachedDisplay = "";
    public static String cachedName = "";

    /**
     * Branch order matters: a name containing two of the tested substrings gets the property of
     * the earlier branch. Any throwable, such as one from a null manufacturer, is swallowed and
     * gives "".
     */
    public static String getSystemProperty() {
        try {
            String lowerCase = ManufacturerHolder.DebugFlags.manufacturer.toLowerCase();
            if (lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return getCachedSerial();
            }
            if (lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return getCachedName();
            }
            if (lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return getCachedBrand();
            }
            if (lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return getCachedDisplay();
            }
            if (lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return getCachedVersion();
            }
            if (lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return getCachedModel();
            }
            if (lowerCase.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return getCachedFingerprint();
            }
        } catch (Throwable unused) {
        }
        return "";
    }

    /**
     * Loads a class by name and reflectively calls its declared one-String method with str as the
     * argument; the Class object passed as receiver is ignored if the method is static. Success
     * and failure are both logged, and any failure returns "".
     */
    public static String readSystemProperty(String str) {
        try {
            Class[] clsArr = {String.class};
            Object[] objArr = {str};
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), clsArr);
            String value = (String) declaredMethod.invoke(cls, objArr);
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
            return value;
        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            return "";
        }
    }

    /**
     * Reads lazily: the field is refreshed only while empty. A failed read stores "", so failures
     * are retried on every call, while a non-empty value is never re-read here. The other cached
     * getters below follow the same pattern with their own field and key.
     */
    public static String getCachedName() {
        if (TextUtils.isEmpty(cachedName)) {
            cachedName = readSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedName;
        }
        return cachedName;
    }

    public static String getCachedSerial() {
        if (TextUtils.isEmpty(cachedSerial)) {
            cachedSerial = readSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedSerial;
        }
        return cachedSerial;
    }

    public static String getCachedModel() {
        if (TextUtils.isEmpty(cachedModel)) {
            cachedModel = readSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedModel;
        }
        return cachedModel;
    }

    public static String getCachedBrand() {
        if (TextUtils.isEmpty(cachedBrand)) {
            cachedBrand = readSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedBrand;
        }
        return cachedBrand;
    }

    public static String getCachedDisplay() {
        if (TextUtils.isEmpty(cachedDisplay)) {
            cachedDisplay = readSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDisplay;
        }
        return cachedDisplay;
    }

    public static String getCachedVersion() {
        if (TextUtils.isEmpty(cachedVersion)) {
            cachedVersion = readSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedVersion;
        }
        return cachedVersion;
    }

    public static String getCachedFingerprint() {
        if (TextUtils.isEmpty(cachedFingerprint)) {
            cachedFingerprint = readSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedFingerprint;
        }
        return cachedFingerprint;
    }
}
