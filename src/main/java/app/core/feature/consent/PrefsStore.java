package app.core.feature.consent;

import android.content.Context;
import android.content.SharedPreferences;

import apk.channel.reader.AppContext;

/**
 * Keeps whether the user has agreed to the privacy policy and user agreement.
 */
public final class PrefsStore {

    public static final PrefsStore instance = new PrefsStore();

    public SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public boolean isStored() {
        return prefs().getBoolean("agreed", false);
    }

    public void store() {
        prefs().edit().putBoolean("agreed", true).apply();
    }
}
