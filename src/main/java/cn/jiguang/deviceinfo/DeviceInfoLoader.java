/*
 * Loads a class by reflection, creates an instance and calls three of its Context-taking methods
 * once, keeping the string results in static fields. Every call of getDeviceIds returns those
 * fields as a JSON object string. loadClass resolves the name through the context's class loader
 * on API 29 and above, and otherwise through Class.forName. A field whose call yields no String
 * stays "", and any exception makes getDeviceIds return "".
 */
package cn.jiguang.deviceinfo;

import android.content.Context;
import android.os.Build;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import java.lang.reflect.Method;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DeviceInfoLoader {
    public static String primaryId;
    public static String secondaryId;
    public static String tertiaryId;

    // Tries the context's class loader first on API 29+, then falls back to Class.forName.
    public static Class<?> loadClass(Context context, String str) throws ClassNotFoundException {
        // A null or blank name fails at once, before any lookup.
        if (str == null || str.trim().length() == 0) {
            throw new ClassNotFoundException(StringDecoder.decode(new byte[0], new byte[0]));
        }
        boolean z = context != null;
        // With a null context or below API 29, only Class.forName is tried; the failure log
        // records whether a context was present.
        if (z && Build.VERSION.SDK_INT >= 29) {
            try {
                return context.getClassLoader().loadClass(str);
            } catch (ClassNotFoundException e) {
                Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + e.getMessage());
            }
        }
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), String.format(StringDecoder.decode(new byte[0], new byte[0]), new Object[]{Boolean.valueOf(z), e.getLocalizedMessage()}));
            // The lookup failure is kept as the cause.
            throw new ClassNotFoundException(StringDecoder.decode(new byte[0], new byte[0]), e);
        }
    }

    public static String getDeviceIds(Context context) {
        try {
            // secondaryId marks the work as done and is set to "" before the reflection starts, so
            // after an exception partway through, later calls skip reflection and report whatever
            // was gathered.
            if (secondaryId == null) {
                tertiaryId = "";
                primaryId = tertiaryId;
                secondaryId = tertiaryId;
                // Each name passes through reverseString before the lookup.
                Class<?> cls = loadClass(context, JCoreHelper.reverseString(StringDecoder.decode(new byte[0], new byte[0])));
                Object newInstance = cls.newInstance();
                Method secondaryMethod = cls.getMethod(JCoreHelper.reverseString(StringDecoder.decode(new byte[0], new byte[0])), new Class[]{Context.class});
                Method tertiaryMethod = cls.getMethod(JCoreHelper.reverseString(StringDecoder.decode(new byte[0], new byte[0])), new Class[]{Context.class});
                // The calls run in the order primary, tertiary, secondary, which differs from the
                // order of the lookups.
                Object primaryValue = cls.getMethod(JCoreHelper.reverseString(StringDecoder.decode(new byte[0], new byte[0])), new Class[]{Context.class}).invoke(newInstance, new Object[]{context});
                if (primaryValue instanceof String) {
                    primaryId = (String) primaryValue;
                }
                Object tertiaryValue = tertiaryMethod.invoke(newInstance, new Object[]{context});
                if (tertiaryValue instanceof String) {
                    tertiaryId = (String) tertiaryValue;
                }
                Object secondaryValue = secondaryMethod.invoke(newInstance, new Object[]{context});
                if (secondaryValue instanceof String) {
                    secondaryId = (String) secondaryValue;
                }
            }
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[0], new byte[0]), secondaryId);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), tertiaryId);
            json.put(StringDecoder.decode(new byte[0], new byte[0]), primaryId);
            return json.toString();
        } catch (Throwable th) {
            // On failure the caller gets an empty string, not a JSON object with empty fields.
            Logger2.warnNoConsole(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + th.getMessage());
            return "";
        }
    }
}
