/*
 * Returns the MIUI version name system property on devices whose manufacturer lowercases to
 * "xiaomi". It returns "" on other devices or when the reflective read fails.
 */
package app.util;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

public class VersionUtil {
    public static String getMiuiVersion()
    {
        return readMiuiVersionName();
    }

    public static String readMiuiVersionName()
    {
        if(Build.MANUFACTURER.toLowerCase(Locale.getDefault()).equals("xiaomi"))
        {
            try
            {
                // SystemProperties 是隐藏 API，只能通过反射读取
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getMethod("get", String.class);
                // get is static, so the receiver passed to invoke is ignored.
                String stringVal = (String) get.invoke(clazz, "ro.miui.ui.version.name");
                return stringVal;
            }
            catch(Exception ignored) {}
        }

        return "";
    }
}
