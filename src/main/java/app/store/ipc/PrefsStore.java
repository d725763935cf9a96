/*
 * Provides two static accessors that forward to PrefValueStore, one returning its stored value and
 * the other its stored string. The class is marked deprecated.
 */
package app.store.ipc;

import android.content.Context;

import app.main.module.codec.StringDecoder;

@Deprecated
public class PrefsStore {
    public static String getPrefValue(Context context) {
        return apk.channel.reader.zip.PrefValueStore.getStoredValue();
    }

    public static final String getPrefValueAlt(Context context) {
        return apk.channel.reader.zip.PrefValueStore.getStoredString();
    }
    static {
        StringDecoder.decode(new byte[0], new byte[0]);
        StringDecoder.decode(new byte[]{-7, 74}, new byte[]{-102, 38});
        StringDecoder.decode(new byte[0], new byte[0]);
        StringDecoder.decode(new byte[]{0, 114}, new byte[0]);
        StringDecoder.decode(new byte[]{-16, -13}, new byte[0]);
        StringDecoder.decode(new byte[0], new byte[0]);
    }
}
