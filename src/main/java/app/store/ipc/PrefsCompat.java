package app.store.ipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import apk.channel.reader.AppContext;

/**
 * The channel the app runs from now and the one it was first registered with (kept from the first read).
 */
public final class PrefsCompat {

    private static final String PREFS = "channel_prefs";
    private static final String KEY_REGISTER_CHANNEL = "register_channel";

    public static String getChannel(Context context) {
        return AppContext.getChannelId();
    }

    public static String getRegisterChannel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channel = prefs.getString(KEY_REGISTER_CHANNEL, null);
        if (channel == null) {
            channel = getChannel(context);
            prefs.edit().putString(KEY_REGISTER_CHANNEL, channel).apply();
        }
        return channel;
    }

    /** The device's ANDROID_ID, the id the core context gives as the device id. */
    public static String deviceId(Context context) {
        return androidId(context);
    }

    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
