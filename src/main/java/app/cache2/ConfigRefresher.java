/*
 * Cache task that refreshes a cloud-backed value through a queued network call. getCachedKey picks
 * a key from a local preference, then from the cloud config's default key, then falls back to "".
 * load returns early, clearing pending, when the app context disallows it or CloudCore is
 * disabled. Otherwise it wires Fetcher and PermissionChecker2 into a ConnectivityHelper and
 * enqueues a callback. The callback records the result through Analytics, saves a timestamp only
 * on success and clears pending on every outcome.
 */
package app.cache2;

import android.content.Context;
import android.text.TextUtils;

import org.cloud.library.AbstractCloudConfig;

import apk.channel.reader.AppContext;
import app.cache.CacheTask;
import app.cache.CloudCore;
import app.net.ConnectivityHelper;
import app.net.Response2;
import app.net.ResponseCallback;
import support.ActivityWrapper;
import support.Fetcher;
import support.PermissionChecker2;
import support.TimestampStore;

public final class ConfigRefresher extends CacheTask {

    public final String storeKey = "bflst";

    @Override
    public final String getCachedKey() {
        // a locally stored key wins over the cloud config
        String ognKey = ActivityWrapper.getString("wHeyde7", null);
        if (!TextUtils.isEmpty(ognKey)) {
            return ognKey;
        } else {
            AbstractCloudConfig config = CloudCore.getConfig();
            if (config != null) {
                String configKey = config.getDefaultKey();
                if (!TextUtils.isEmpty(configKey)) {
                    return configKey;
                }
            }
            // This is returned when neither source yields a non-empty key, including when config
            // is null.
            return "";
        }
    }

    @Override
    public final long getMaxAgeMillis() {
        // 600000L is ten minutes in milliseconds.
        return TimestampStore.getTimestamp(getContext(), "bfsit", 600000L);
    }

    @Override
    public final void load(final CacheTask.Request callback) {

        // Clears the loading flag before returning, so a later load can run.
        if (!AppContext.isAllowed()) {
            pending = false;
            return;
        }

        if (!CloudCore.isEnabled()) {
            pending = false;
            return;
        } else {

            Context context = getContext();
            Fetcher refreshListener = new Fetcher(context, this, callback);
            PermissionChecker2 loadAdapter = new PermissionChecker2(context, callback);
            ConnectivityHelper<Integer> file = new ConnectivityHelper<>(context, refreshListener, loadAdapter);

            file.enqueue(new ResponseCallback<Integer>() {

                @Override
                public final void onResult(Response2<Integer> response) {

                    // With code 0 and data 3, the callback records 3 and saves the timestamp. With
                    // code 0 and data -2, or with any non-zero code, it records -1 and leaves the
                    // timestamp unchanged.
                    if (response.code == 0 && response.data >= 0) {
                        Analytics.recordValue(callback, response.data.intValue());
                        scheduleNext(ConfigRefresher.this);
                    } else {
                        storeFallback();
                    }

                    resetLoading(ConfigRefresher.this);
                }

                @Override
                public final void onError(Exception e) {
                    storeFallback();
                    // The error path records -1 and clears pending just like a rejected result,
                    // and it does not save the timestamp.
                    resetLoading(ConfigRefresher.this);
                }

                public final void storeFallback() {
                    Analytics.recordValue(callback, -1);
                }
            });
        }
    }

    @Override
    public final boolean isEnabled() {
        return CloudCore.isEnabled();
    }

    @Override
    public final String getKey() {
        return storeKey;
    }

    public ConfigRefresher(Context context) {
        super(context);
    }

    public static final void resetLoading(ConfigRefresher refresher) {
        refresher.pending = false;
    }

    public static final void scheduleNext(ConfigRefresher refresher) {
        refresher.saveTimestamp();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        new Companion((byte) 0);
    }
}
