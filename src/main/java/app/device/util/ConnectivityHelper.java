package app.device.util;

import android.content.Context;

/**
 * Looks up a system service by name (null for a name the system does not know).
 */
public final class ConnectivityHelper {

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }
}
