package app.store.ipc;

import android.content.Context;
import android.content.SharedPreferences;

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
}
