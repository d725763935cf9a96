/*
 * Supplies the process Application by calling ActivityThread.currentApplication through
 * reflection, keeping both the found Method and the returned Application in static fields so each
 * lookup is skipped once it has succeeded.
 */
package app.core.reflect;

import android.app.Application;

import java.lang.reflect.Method;

public class ApplicationHolder {
    public static Method currentApplicationMethod;
    public static Application cachedApplication;

    // Falls back to ActivityThread.currentApplication() looked up by reflection
    public static Application getApplication() {
        if (cachedApplication != null) {
            return cachedApplication;
        }
        if (currentApplicationMethod == null) {
            try {
                Class<?> activityThreadClass = Class
                        .forName("android.app.ActivityThread");
                Method method = activityThreadClass
                        .getDeclaredMethod("currentApplication");
                currentApplicationMethod = method;
            } catch (Throwable ignore) {
            }
        }
        Method method;
        // When the class or method could not be found, callers get null and the lookup is tried
        // again on the next call.
        if ((method = currentApplicationMethod) == null) {
            return null;
        }
        try {
            // The method is static, so invoke takes null as its receiver; if the call throws,
            // cachedApplication stays null and the next call retries.
            cachedApplication = (Application) method.invoke(null);
        } catch (Throwable ignore) {
        }
        return cachedApplication;
    }
}
