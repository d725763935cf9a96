/*
 * Keeps VerifyResult objects under string keys in a concurrent map and stamps each stored result
 * with the elapsed-realtime clock so its age can be compared with ttl(). Storing a non-null result
 * clears the map first, so results added through put leave at most one entry. Lookups that miss
 * their key fall back to whichever result is stored.
 */
package cn.jiguang.verifysdk.authpage;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.verifysdk.config.VerifyResult;
import cn.jiguang.verifysdk.device.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.main.module.codec.StringDecoder;

public abstract class BaseCache implements Cache {
    public final Map<String, VerifyResult> entries = new ConcurrentHashMap<>();

    @Override
    public Object get(String key) {
        return getEntry(key);
    }

    public void put(String key, VerifyResult entry) {
        if (key == null) {
            return;
        }
        if (entry == null) {
            entries.remove(key);
        } else {
            // Clearing before the insert means a new result under any key replaces the previous
            // one.
            entries.clear();
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so age
            // checks stay consistent.
            entry.time = SystemClock.elapsedRealtime();

            entries.put(key, entry);
        }
    }

    @Override
    public void put(String key, Object entry) {
        // A non-VerifyResult argument makes this cast throw ClassCastException.
        put(key, (VerifyResult) entry);
    }

    @Override
    public boolean isExpired(VerifyResult entry) {
        final long delta = SystemClock.elapsedRealtime() - entry.time;
        return Math.abs(delta) < ttl() - 500L;
    }

    /**
     * Any exception during lookup is logged and turned into a null result.
     */
    public VerifyResult getEntry(String key) {
        try {
            // ConcurrentHashMap rejects null keys, so null is replaced before the get call.
            final String id = TextUtils.isEmpty(key) ? "" : key;
            VerifyResult entry = entries.get(id);
            if (entry == null) {
                // falls back to the first cached entry
                for (final VerifyResult o : entries.values()) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + o);
                    return o;
                }
            }
            return entry;
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return null;
    }

    @Override
    public void clear() {
        entries.clear();
    }

}
