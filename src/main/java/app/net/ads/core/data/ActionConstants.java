package app.net.ads.core.data;

import android.content.Context;

/** Drops a value the account record store keeps (in PrefsStore's preferences). */
public final class ActionConstants {

    private ActionConstants() {
    }

    public static void clearKey(Context context, String key) {
        context.getApplicationContext().getSharedPreferences(PrefsStore.PREFS, Context.MODE_PRIVATE)
                .edit().remove(key).apply();
    }
}
