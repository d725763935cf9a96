package app.net.client.util.device;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache4.CacheManager;

/**
 * The token the payment SDK's server last handed out, kept across starts. "pay_token" is this
 * class's own name for its store: no caller names one.
 */
public final class TokenStore {

    private TokenStore() {
    }

    private static SharedPreferences prefs() {
        Context context = CacheManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("pay_token", Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("token", token).apply();
        }
    }

    /** The token a request for the app id carries: the one last handed out; empty before any. */
    public static String encode(String appId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString("token", "");
    }
}
