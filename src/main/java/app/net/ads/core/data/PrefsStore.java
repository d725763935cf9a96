package app.net.ads.core.data;

import android.content.Context;

/** Keeps the key of the account record stored last (app.net.ads.core.request.AdEventRecorder). */
public final class PrefsStore {

    static final String PREFS = "account_records";
    private static final String KEY_CURRENT = "current";

    private PrefsStore() {
    }

    public static void setString(Context context, String value) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_CURRENT, value).apply();
    }
}
