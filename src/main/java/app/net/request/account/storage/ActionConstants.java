package app.net.request.account.storage;

import android.content.Context;

/**
 * Keeps the action the last login ended with (app.net.params.StringDecoder: one for a complete
 * profile, another for one still to be completed) in the account SDK's preferences.
 */
public final class ActionConstants {

    static final String PREFS = "account_sdk";
    private static final String KEY_ACTION = "login_action";

    private ActionConstants() {
    }

    public static void store(Context context, String action) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_ACTION, action).apply();
    }
}
