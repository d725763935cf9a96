/*
 * Caches user tag state that is kept in a preference file reached through PrefsBridge. getFlag
 * resolves a flag from memory, then PrefValueStore, then the preferences, and on its first call
 * may schedule work one second later. loadCachedValue pulls a token out of a JSON preference and
 * memoizes it. initialize passes the config on and, when AppContext is ready, loads the token six
 * seconds later on a background executor. The three static fields are shared by every caller.
 */
package app.usertag.task;

import android.text.TextUtils;

import androidx.work.Data;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.adoto.xut.core.b;
import org.json.JSONObject;

import app.store.ipc.PrefsBridge;

import apk.channel.reader.AppContext;
import apk.channel.reader.zip.PrefValueStore;

import bolts.Continuation;
import bolts.Task;

import app.main.module.codec.StringDecoder;

public class UserTagStore {
    public static final String KEY =
            new String(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * An empty value means not loaded yet; only a non-empty token is ever stored here.
     */
    public static String cachedToken = "";
    /**
     * -2 marks unknown. Only 0 or 1 counts as a settled result, so any other cached value makes
     * getFlag read storage again.
     */
    public static int cachedFlag = -2;
    /**
     * Set on the first getFlag call, so getFlag triggers the delayed scheduleWork at most once per
     * process.
     */
    public static boolean initialized = false;

    /**
     * Reads one key from the preference file through PrefsBridge using the app context. getFlag
     * and loadCachedValue both read through here.
     */
    public static String getString(String key, String defaultValue) {
        return PrefsBridge.getString(
                AppContext.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                key,
                defaultValue
        );
    }

    public static void scheduleWork() {
        final Data data =
                new Data.Builder()
                        .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)
                        .putString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        )
                        .build();

        final b provider =
                b
                        .गपवछसगंओ();

        final String tag =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        provider.गगुओवचुछ(tag, data);
    }

    public static void setExecutor(ExecutorService executor) {
        b
                .गपवछसगंओ()
                .गगुओवचुछ(executor);
    }

    public static void initialize(UserTagConfig config) {
        System.currentTimeMillis();

        b
                .गपवछसगंओ()
                .गगुओवचुछ(config);

        // The token load is delayed 6000 ms and runs on the Bolts background executor, so
        // initialize returns without touching preferences.
        if (AppContext.isReady()) {
            Task.delay(6000L)
                    .continueWith(new Continuation<Void, Object>() {
                        @Override
                        public Object then(Task<Void> task) {
                            loadCachedValue();
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
        }
    }

    public static int getFlag() {
        int value = cachedFlag;
        // A cached 0 or 1 skips every storage read.
        if (value != 1 && value != 0) {
            value = PrefValueStore.getStoredInt();
            // PrefValueStore is consulted first, and a 0 or 1 from it is cached and returned.
            if (value == 1 || value == 0) {
                cachedFlag = value;
            } else {
                // Stays -2 when the stored value is missing or not a number.
                value = -2;
                final String tag = TagConstants.NAME;
                final String fallback = -2 + "";
                final String raw = getString(tag, fallback);

                // An empty string leaves the cache untouched. Any other string is cached after
                // parsing: "7" stores and returns 7, but since 7 is not 0 or 1, the next call
                // reads storage again.
                if (!TextUtils.isEmpty(raw)) {
                    try {
                        value = Integer.parseInt(raw);
                    } catch (NumberFormatException ignored) {
                    }

                    cachedFlag = value;
                }
            }
        }

        if (!initialized) {
            initialized = true;
            // If AppContext is not active on the first call, scheduling is skipped for good,
            // because initialized is already true.
            if (AppContext.isActive()) {
                Task.delay(1000L)
                        .continueWith(new Continuation<Void, Object>() {
                            @Override
                            public Object then(Task<Void> task) {
                                scheduleWork();
                                return null;
                            }
                        }, Task.BACKGROUND_EXECUTOR);
            }
        }

        return value;
    }

    public static String loadCachedValue() {
        String token;
        // The memoized token is returned when present; otherwise the JSON preference is parsed on
        // each call until a non-empty token turns up.
        if (!TextUtils.isEmpty(cachedToken)) {
            token = cachedToken;
        } else {
            final String tokenKey =
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            final String cachedJson = getString(tokenKey, "");

            if (!TextUtils.isEmpty(cachedJson)) {
                token = "";
                try {
                    final JSONObject json = new JSONObject(cachedJson);

                    final String key =
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                    // optString gives an empty string for a missing key, and malformed JSON is
                    // swallowed, so in both cases an empty token is returned and nothing is
                    // cached.
                    token = json.optString(key);
                } catch (Exception ignored) {
                }

                if (!TextUtils.isEmpty(token)) {
                    cachedToken = token;
                }
            } else {
                token = "";
            }
        }

        return token;
    }

    /**
     * Returns every entry of the named preference file through PrefsBridge.
     */
    public static Map<String, ?> getAll() {
        return PrefsBridge.getAll(
                AppContext.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }
}
