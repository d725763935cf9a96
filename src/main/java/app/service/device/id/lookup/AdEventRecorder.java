/*
 * Chooses an IdSupplier2 implementation from the device brand: the brand is logged, then compared
 * case-insensitively against fixed lists, and the first matching branch decides which supplier is
 * built. Before the last brand group, a fallback checks two system properties read by reflection
 * and picks DeviceInfoCollector when either is non-empty. Null means no supplier fits the device.
 */
package app.service.device.id.lookup;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.main.module.codec.StringDecoder;
import app.service.core.device.lookup.DeviceInfoCollector;
import app.service.core.device.lookup.ImageCallbacks;
import app.service.core.device.lookup.PrefsStore;
import app.service.device.id.api.IdSupplier2;
import app.service.device.id.log.EventRecorder;

public class AdEventRecorder {

    public static IdSupplier2 create(Context context) {
        String brand = Build.BRAND;
        Object[] args = {StringDecoder.decode(new byte[]{}, new byte[]{}), brand};
        EventRecorder.record(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
        // A null or empty Build.BRAND returns null before any comparison.
        if (TextUtils.isEmpty(brand)) {
            return null;
        }
        if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new DeviceInfoCollector();
        } else if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ImageCallbacks();
        } else if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ConnectivityHelper();
        } else if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SdkIdSupplier();
        } else if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ActionConstants();
        } else if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new Logger3();
        } else if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ActivityWrapper();
        } else if (isSupported()) {
            return new DeviceInfoCollector();
        } else if (brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || brand.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new PrefsStore();
        } else {
            return null;
        }
    }

    public static final String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * True when at least one of the two keys gives a non-empty value; since getProperty returns an
     * empty string on any failure, a missing class or method makes this false rather than
     * throwing.
     */
    public static boolean isSupported() {
        String first = getProperty(KEY_FIRST);
        String second = getProperty(KEY_SECOND);

        return !TextUtils.isEmpty(first) || !TextUtils.isEmpty(second);
    }

    /**
     * Loads a class by name and calls its one-String-argument method by reflection, passing key;
     * any Throwable at either step, including a non-String return failing the cast, yields an
     * empty string.
     */
    public static String getProperty(String key) {
        Class<?> clazz;
        try {
            clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable th) {
            return "";
        }
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // getDeclaredMethod finds only a method declared on that class itself, and invoke with
            // a null target works only for a static method.
            Method method = clazz.getDeclaredMethod(methodName, String.class);
            return (String) method.invoke(null, key);
        } catch (Throwable th) {
        }
        return "";
    }
}
