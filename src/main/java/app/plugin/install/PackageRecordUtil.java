/*
 * Persists a per-name plugin record as preference entries reached through PrefsBridge, under a
 * store name built by key(). save() packs a PrefRecord's fields into one Bundle, together with a
 * digest from encode() and the time of the write. load() reads the whole store back and fills each
 * absent entry with a default. Only clear() and load() fall back to the context's own
 * SharedPreferences when the bridge throws. Each entry name comes from StringDecoder.decode, so a
 * field survives a save and load only if both sides decode the same name for it.
 */
package app.plugin.install;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.net.http2.HexUtil;
import app.device.util.HashUtil;
import app.store.ipc.PrefsBridge;
import app.main.module.codec.StringDecoder;

/**
 * Has no fields; every method is static and works on the store that key(str) names.
 */
@SuppressLint("LongLogTag")
public class PackageRecordUtil {

    /**
     * Stores the current wall-clock time in milliseconds as a long entry; there is no fallback
     * here, so a bridge exception reaches the caller.
     */
    public static void touch(Context context, String str) {
        PrefsBridge.putLong(context, key(str), StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
    }

    /**
     * Uses the same store name for both paths; the fallback clears the local preferences file of
     * that name with apply(), which writes asynchronously.
     */
    public static void clear(Context context, String str) {
        String key = key(str);
        try {
            PrefsBridge.clear(context, key);
        } catch (Exception e) {
            // Bridge unavailable: clear the local preferences file directly
            context.getSharedPreferences(key, 0).edit().clear().apply();
        }
    }

    /**
     * Builds a PrefRecord from every entry in the store; a name that was never saved yields a
     * record made only of defaults instead of failing.
     */
    public static PrefRecord load(Context context, String str) {
        Map<String, ?> all;
        String key = key(str);
        try {
            all = PrefsBridge.getAll(context, key);
        } catch (Exception e) {
            // Bridge unavailable: read the local preferences file directly
            all = context.getSharedPreferences(key, 0).getAll();
        }
        // A null map from the bridge is treated as an empty store, so every field below takes its
        // default.
        if (all == null) {
            all = new HashMap<>();
        }
        // Each value is cast to the type save() writes it with; an entry stored under another type
        // throws ClassCastException here.
        Integer num = (Integer) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Integer.MIN_VALUE marks an absent level, the same sentinel that getIntOrMin returns.
        int level = num != null ? num.intValue() : Integer.MIN_VALUE;
        String packageName = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (packageName == null) {
            packageName = "";
        }
        Integer num2 = (Integer) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // An absent version becomes -1, the same default that getInt uses.
        int version = num2 != null ? num2.intValue() : -1;
        String pluginHash = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (pluginHash == null) {
            pluginHash = "";
        }
        String pluginPath = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (pluginPath == null) {
            pluginPath = "";
        }
        Integer num3 = (Integer) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        int flags = num3 != null ? num3.intValue() : -1;
        String pluginVersion = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (pluginVersion == null) {
            pluginVersion = "";
        }
        String appPath = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (appPath == null) {
            appPath = "";
        }
        String description = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (description == null) {
            description = "";
        }
        String status = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (status == null) {
            status = "";
        }
        String tag = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (tag == null) {
            tag = "";
        }
        String signature = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (signature == null) {
            signature = "";
        }
        String errorMessage = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (errorMessage == null) {
            errorMessage = "";
        }
        String lastUpdate = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (lastUpdate == null) {
            lastUpdate = "";
        }
        String extra = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (extra == null) {
            extra = "";
        }
        String sourceUrl = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (sourceUrl == null) {
            sourceUrl = "";
        }
        String channel = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (channel == null) {
            channel = "";
        }
        String author = (String) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (author == null) {
            author = "";
        }
        // save() writes exactly one long entry (its timestamp), and this is the only Long read
        // here; absent becomes 0, not the -1 that getLong returns.
        Long storedTime = (Long) all.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long entryTime = storedTime != null ? storedTime.longValue() : 0L;
        // Arguments are positional and in a different order from the reads above, so check the
        // PrefRecord constructor before moving any of them; the name comes from the argument, not
        // from the store.
        return new PrefRecord(str, packageName, level, appPath, version, pluginPath, pluginVersion, pluginHash, signature, status, lastUpdate, errorMessage, description, sourceUrl, extra, author, channel, tag, flags, entryTime);
    }

    /**
     * Returns null when the entry is absent, unlike load(), which substitutes "".
     */
    public static String getString(Context context, String str) {
        return PrefsBridge.getString(context, key(str), StringDecoder.decode(new byte[] {}, new byte[] {}), (String) null);
    }

    /**
     * Appends a fixed decoded suffix, so the same str always maps to the same store; every method
     * goes through this.
     */
    public static String key(String str) {
        return str + StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Joins fifteen fields with no separator, so a shifted boundary gives the same text:
     * packageName "ab" with versionCode 12 and "ab1" with versionCode 2 both start "ab12". A null
     * String field adds the text "null". The name, signature, lastUpdate and flags fields are not
     * included.
     */
    public static String encode(PrefRecord record) {
        String sig =
                record.packageName +
                        record.versionCode +
                        record.level +
                        record.appPath +
                        record.pluginPath +
                        record.pluginVersion +
                        record.pluginHash +
                        record.status +
                        record.errorMessage +
                        record.description +
                        record.sourceUrl +
                        record.extra +
                        record.author +
                        record.channel +
                        record.tag;

        // Hashes the text's bytes in the platform default charset with the algorithm named by the
        // decoded string, then hex-encodes the digest.
        return HexUtil.bytesToHex(
                HashUtil.digest(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        sig.getBytes()));
    }
    /**
     * Writes every field, the digest and a timestamp in a single putBundle call instead of one
     * bridge call per entry; it has no fallback if the bridge throws.
     */
    public static void save(Context context, PrefRecord info) {
        String keyStr = key(info.name);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.name);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.packageName);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.appPath);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.pluginPath);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.pluginVersion);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.pluginHash);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.signature);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.status);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.lastUpdate);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.errorMessage);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.description);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.sourceUrl);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.extra);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.author);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.channel);
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), info.tag);
        // The digest is recomputed from the record's current fields on every save, so changing any
        // of the fifteen fields changes it.
        bundle.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), encode(info));
        bundle.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), info.versionCode);
        bundle.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), info.flags);
        bundle.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), info.level);
        // Stamps the time of the write, not a time held in the record.
        bundle.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        PrefsBridge.putBundle(context, keyStr, bundle);
    }

    /**
     * Returns -1 when the entry is absent.
     */
    public static int getInt(Context context, String str) {
        return PrefsBridge.getInt(context, key(str), StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
    }

    /**
     * Returns -1L when absent, whereas load() uses 0 for its long entry.
     */
    public static long getLong(Context context, String str) {
        return PrefsBridge.getLong(context, key(str), StringDecoder.decode(new byte[] {}, new byte[] {}), -1L);
    }

    /**
     * Returns Integer.MIN_VALUE when absent, so "never stored" can be told apart from any other
     * value.
     */
    public static int getIntOrMin(Context context, String str) {
        return PrefsBridge.getInt(context, key(str), StringDecoder.decode(new byte[] {}, new byte[] {}), Integer.MIN_VALUE);
    }
}
