package privacy;

import android.content.ContentResolver;
import android.provider.Settings;

import app.privacy.AidHook;

/**
 * Installs an AidHook on the getString(ContentResolver, String) lookups of both Settings.Secure
 * and Settings.System.
 */
public final class AdEventRecorder extends DeviceInfoCollector {
    public static final AdEventRecorder INSTANCE = new AdEventRecorder();

    public final void hookSettings() {
        // Each hook sits in its own try block, so a failure on Secure still lets the System hook
        // be attempted; any Throwable is swallowed.
        try {
            hook.engine.core.base.AdEventRecorder.hook(Settings.Secure.class, "getString", ContentResolver.class, String.class, new AidHook());
        } catch (Throwable ignored) {
        }

        try {
            hook.engine.core.base.AdEventRecorder.hook(Settings.System.class, "getString", ContentResolver.class, String.class, new AidHook());
        } catch (Throwable ignored) {
        }

    }
}
