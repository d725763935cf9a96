package app.provider.verify;

import android.content.Context;

/**
 * Stands in for a phone maker's id client reached by reflection on the maker's system classes.
 * Those classes are outside code and not on this device: it reports no support and no id.
 */
public final class ReflectContext {

    private ReflectContext() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getId(Context context) {
        return null;
    }
}
