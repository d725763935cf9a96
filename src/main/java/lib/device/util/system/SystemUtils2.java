package lib.device.util.system;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Device settings the install prompts read. */
public final class SystemUtils2 {
    private SystemUtils2() {
    }

    /** Whether this app may install packages: the per-app permission, or before Android O the unknown-sources setting. */
    @SuppressWarnings("deprecation")
    public static boolean isInstallAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }
}
