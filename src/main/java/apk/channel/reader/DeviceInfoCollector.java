package apk.channel.reader;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * The application context, for toasts shown from pages that may be finishing
 * (apk.channel.reader.AppContext.getContext() gives the same once the core context is set up).
 */
public final class DeviceInfoCollector {

    private DeviceInfoCollector() {
    }

    public static Context getContext() {
        try {
            Method current = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication");
            Application application = (Application) current.invoke(null);
            return application;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The app's own icon (the manifest's), for a notification that names no small icon. */
    public static int getDefaultIcon() {
        Context context = getContext();
        return context == null ? 0 : context.getApplicationInfo().icon;
    }
}
