/*
 * A cache task that fetches a result through CachedFile and records it in ResponseCache under the
 * caller's callback. The config key comes first from a locally stored string, then from the cloud
 * config default, and is empty if neither has one. load goes ahead only when AppContext allows it
 * and CloudCore is ready. On a code-0 response with non-negative data it stores the value and runs
 * the task again; otherwise it stores -1. Both outcomes clear loading.
 */
package app.cache2;

import android.content.Context;
import android.text.TextUtils;

import org.cloud.library.AbstractCloudConfig;

import apk.channel.reader.AppContext;
import app.cache.CacheTask;
import app.cache.CloudCore;
import app.net.CachedFile;
import app.net.Response2;
import app.net.ResponseCallback;
import support.util.check.AesCipher;

public final class ConfigRefresher extends CacheTask {

    public final String storeKey = "bflst";

    @Override
    public final String getConfigKey() {
        // a locally stored key wins over the cloud config
        ActivityWrapper localUtils = ActivityWrapper.instance;
        String ognKey = ActivityWrapper.getString("wHeyde7", null);
        if (!TextUtils.isEmpty(ognKey)) {
            return ognKey;
        } else {
            CloudCore instance = CloudCore.instance;
            AbstractCloudConfig config = CloudCore.getConfig();
            if (config != null) {
                String configKey = config.getDefaultKey();
                if (!TextUtils.isEmpty(configKey)) {
                    return configKey;
                }
            }
            // Reached when neither source gives a non-empty key, including when the config is
            // null.
            return "";
        }
    }

    @Override
    public final long getTimeout() {
        TimestampStore timestampStore = TimestampStore.instance;
        // Falls back to 600000 when nothing is stored under that key.
        return TimestampStore.getLong(getContext(), "bfsit", 600000L);
    }

    @Override
    public final void load(final CacheTask.Callback callback) {

        if (!AppContext.isAllowed()) {
            // Returns without touching loading, while the not-ready branch below clears it.
            return;
        }

        CloudCore instance = CloudCore.instance;
        if (!CloudCore.isReady()) {
            loading = false;
            return;
        } else {

            Context context = getContext();
            RefreshListener refreshListener = new RefreshListener(context, this, callback);
            LoadAdapter loadAdapter = new LoadAdapter(context, callback);
            CachedFile file = new CachedFile(context, refreshListener, loadAdapter);

            file.load(new ResponseCallback<Integer>() {

                @Override
                public final void onSuccess(Response2<Integer> response) {

                    // compare(x, 0) >= 0 accepts zero and positive values. For example, code 0
                    // with data 5 stores 5, while code 0 with data -2 takes the fallback path.
                    if (response.code == 0 && AesCipher.compare(response.data.intValue(), 0) >= 0) {
                        ResponseCache responseCache = ResponseCache.instance;
                        ResponseCache.put(callback, response.data.intValue());
                        // Runs the task again only after a valid result has been stored.
                        scheduleNext(ConfigRefresher.this);
                    } else {
                        storeFallback();
                    }

                    // Cleared on both the stored-value path and the fallback path.
                    resetLoading(ConfigRefresher.this);
                }

                @Override
                public final void onError(Exception e) {
                    new Response2<>(-1);
                    // Network or parse errors record the same -1 as a rejected response.
                    storeFallback();
                    resetLoading(ConfigRefresher.this);
                }

                // Records -1 for the callback whenever the response fails, has a non-zero code or
                // carries negative data.
                public final void storeFallback() {
                    ResponseCache responseCache = ResponseCache.instance;
                    ResponseCache.put(callback, -1);
                }
            });
        }
    }

    @Override
    public final boolean canLoad() {
        CloudCore instance = CloudCore.instance;
        return CloudCore.isReady();
    }

    @Override
    public final String getStoreKey() {
        return storeKey;
    }

    public ConfigRefresher(Context context) {
        super(context);
    }

    public static final void resetLoading(ConfigRefresher refresher) {
        refresher.loading = false;
    }

    public static final void scheduleNext(ConfigRefresher refresher) {
        refresher.runTask();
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
