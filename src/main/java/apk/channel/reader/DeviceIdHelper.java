/*
 * Builds a map with two entries: a flag for whether a provider is present, and a persisted random
 * id. The id is a digest of a random UUID. It is stored in preferences and replaced when the
 * stored provider state differs from the current one or when no id is stored.
 */
package apk.channel.reader;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import app.device.util.DigestUtils;
import app.device.util.PrefsHelper;
import app.device.util.ProviderQuery;

import app.main.module.codec.StringDecoder;

public class DeviceIdHelper {

    /**
     * Each call yields a fresh value; stability comes only from the stored copy.
     */
    public static String generateId() {
        return DigestUtils.stringDigest(UUID.randomUUID().toString());
    }

    public static HashMap<String, String> getIds(Context context) {
        HashMap<String, String> ids = new HashMap<String, String>();
        boolean hasProvider = ProviderQuery.hasProvider(context);
        ids.put(StringDecoder.decode(new byte[0], new byte[0]), hasProvider ? StringDecoder.decode(new byte[]{(byte) 0xa0}, new byte[0]) : StringDecoder.decode(new byte[]{(byte) 0x2a}, new byte[0]));
        boolean shouldUpdate = false;
        boolean hasProviderChanged = PrefsHelper.getBoolean(context, StringDecoder.decode(new byte[0], new byte[0]), false);
        String oaid = PrefsHelper.getString(context, StringDecoder.decode(new byte[0], new byte[0]), null);
        // A changed provider state invalidates the stored id
        if (hasProviderChanged != hasProvider) {
            oaid = generateId();
            shouldUpdate = true;
            PrefsHelper.putBoolean(context, StringDecoder.decode(new byte[0], new byte[0]), hasProvider);
        }
        // Covers the first run, when nothing has been stored yet.
        if (TextUtils.isEmpty(oaid)) {
            oaid = generateId();
            shouldUpdate = true;
        }
        // Writes only when the id was replaced.
        if (shouldUpdate) {
            PrefsHelper.putString(context, StringDecoder.decode(new byte[0], new byte[0]), oaid);
        }
        ids.put(StringDecoder.decode(new byte[0], new byte[0]), oaid);
        return ids;
    }

}
