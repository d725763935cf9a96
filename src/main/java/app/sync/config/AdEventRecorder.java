/*
 * Refreshes switch configuration records from the cloud when the cloud core is enabled. It reuses
 * cached records that are still within their expiry and requests only those that are stale or
 * missing. load builds that list and sends it through a connectivity helper; on success it stamps
 * each record with the current time, stores the list, saves the task timestamp and logs an
 * analytics event, and on failure it records -1 or -2 against the request. The shared pending flag
 * is cleared on every path that ends a load. getCachedKey resolves a key by falling through four
 * sources in order.
 */
package app.sync.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import org.cloud.library.AbstractCloudConfig;
import org.zeus.ZeusRequestCancelledException;

import app.net.ConnectivityHelper;
import app.net.Response2;
import app.net.ResponseCallback;

import support.TimestampStore;
import support.ActivityWrapper;
import app.cache2.SwitchConfig;
import app.cache2.CacheStore;
import support.CompassListener;
import support.NameTask;
import support.PrefsStore;
import app.cache2.Analytics;

import app.main.module.codec.StringDecoder;

import apk.channel.reader.AppContext;

import app.cache.CacheTask;
import app.cache.CloudCore;

@SuppressLint("LongLogTag")
public final class AdEventRecorder extends CacheTask {
    public String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        // Creates one Defaults instance when this class is initialised; the byte argument is
        // ignored and the call delegates to the no-argument constructor.
        new Defaults((byte) 0);
    }

    public AdEventRecorder(Context context) {
        super(context);
    }

    @Override
    public final void load(final Request request) {
        final Context context = getContext();
        if (!CloudCore.isEnabled()) {
            pending = false;
            return;
        }

        // When the request sets ignoreCache, the cache is skipped and every name in toFetch
        // becomes a fresh SwitchConfig.
        boolean ignoreCache = request.config.ignoreCache;

        List<SwitchConfig> toUpdate = new ArrayList<>();
        // Names come from the switch list when switches are enabled, otherwise from the lower-case
        // name list. Names found in the cache are removed here, so only uncached names remain for
        // the loop below.
        final HashSet<String> toFetch = (CloudCore.isSwitchEnabled() ? CloudCore.getSwitchNames() : CloudCore.getLowerCaseNames());

        if (!ignoreCache) {
            final List<SwitchConfig> cached = CacheStore.getSwitchConfigs();
            if(cached != null) {
                long now = System.currentTimeMillis();
                for (SwitchConfig record : cached) {
                    if (toFetch.contains(record.name)) {
                        toFetch.remove(record.name);
                        // For example, expireMinutes 30 gives 1,800,000 ms, so a record stamped
                        // 2,000,000 ms ago is added and one stamped 1,000,000 ms ago is kept. A
                        // negative age, from a timestamp in the future, also forces an update.
                        final long expirationMs = record.expireMinutes * 60L * 1000L;
                        final long age = now - record.timestamp;
                        // Records still within their expiry window need no update
                        if (age < 0 || age > expirationMs) {
                            toUpdate.add(record);
                        }
                    }
                }
            }
        }

        // Add rest items to the list
        for (String name : toFetch) {
            toUpdate.add(new SwitchConfig(name));
        }

        // When nothing is stale or missing, no network call is made, but pending is still cleared.
        if(toUpdate.isEmpty()) {
            pending = false;
            return;
        }

        // Build a request for the outdated and missing switches
        final CompassListener switchRequest = new CompassListener(context, this, request, toUpdate);
        final NameTask nameTask = new NameTask(context, request);
        new ConnectivityHelper<Boolean>(context, switchRequest, nameTask)
                .enqueue(new ResponseCallback<Boolean>() {

            @Override
            public final void onResult(Response2<Boolean> data) {
                pending = false;
                // Only a zero code with a true payload counts as success; any other result records
                // -2 against the request.
                if (data.code == 0 && data.data) {
                    saveTimestamp();
                    long now = System.currentTimeMillis();
                    for (SwitchConfig record : toUpdate) {
                        // Every record, whether reused or new, gets the same completion time, so
                        // its next expiry check starts from now.
                        record.timestamp = now;
                    }
                    CacheStore.setSwitchConfigs(toUpdate);
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Analytics.INSTANCE.logEvent(bundle, true);
                    return;
                }
                Analytics.recordValue(request, -2);
            }

            @Override
            public final void onError(Exception e) {
                // An error whose message contains the cancellation exception's class name, matched
                // case-sensitively, is not recorded. A null exception or null message is recorded
                // as -1.
                if(!(e != null && e.getMessage() != null && StringsKt.contains(e.getMessage(), ZeusRequestCancelledException.class.getName(), false))) {
                    Analytics.recordValue(request, -1);
                }
                pending = false;
            }
        });
    }

    /**
     * Empty strings count as absent at each step, so the chain always ends at the foreground or
     * background default.
     */
    @Override
    public final String getCachedKey() {
        // Priority 1: value from the cloud config
        AbstractCloudConfig config = CloudCore.getConfig();
        if(config != null) {
            final String configured = config.getKey();
            if(!TextUtils.isEmpty(configured)) {
                return configured;
            }
        }

        // Priority 2: stored value
        final String fromPreference = ActivityWrapper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if(!TextUtils.isEmpty(fromPreference)) {
            return fromPreference;
        }

        // Priority 3: second value from the cloud config
        if(config != null) {
            final String fallback = config.getFallbackKey();
            if(!TextUtils.isEmpty(fallback)) {
                return fallback;
            }
        }

        // Priority 4: default for foreground or background
        return (AppContext.isForeground() ? PrefsStore.DownloadTask.getForegroundValue() : PrefsStore.DownloadTask.getBackgroundValue());
    }

    @Override
    public final boolean isEnabled() {
        return CloudCore.isEnabled();
    }

    @Override
    public final long getMaxAgeMillis() {
        final TimestampStore store = TimestampStore.INSTANCE;
        // Returns the stored maximum age, or ten minutes (600,000 ms) when nothing is stored.
        return store.getTimestamp(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), TimeUnit.MINUTES.toMillis(10));
    }

    @Override
    public final void resetTimestamp() {
        // Besides the base reset, the cached switch records are dropped as well.
        super.resetTimestamp();
        final CacheStore store =CacheStore.INSTANCE;
        store.clearCache();
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    public static final class Defaults {
        public Defaults() {}

        public Defaults(byte b) {
            this();
        }
    }
}
