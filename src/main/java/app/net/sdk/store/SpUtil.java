package app.net.sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

/** The network part's preference files, each private to the app. */
public final class SpUtil {

    private SpUtil() {
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
