/*
 * Implements the cache task for a cloud-backed value, gated by CloudCore.isEnabled. load wires a
 * Fetcher and a PermissionChecker2 into a ConnectivityHelper and enqueues a request. A callback
 * then reads a code and an integer from the response. Success records the value with Analytics and
 * saves the timestamp. Failure reports the code and the elapsed time through AdEventRecorder and
 * records -1. Both paths clear pending. The max age comes from TimestampStore, defaulting to ten
 * minutes.
 */
package app.cache.impl;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import org.cloud.library.AbstractCloudConfig;

import app.net.ConnectivityHelper;
import app.net.Response2;
import app.net.ResponseCallback;

import support.TimestampStore;
import support.PermissionChecker2;
import support.ActivityWrapper;
import support.Fetcher;
import support.PrefsStore;
import app.cache2.Analytics;

import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;

import app.core.cache.AdEventRecorder;
import app.cache.CloudCore;
import apk.channel.reader.AppContext;

public final class ConfiguredCacheTask extends app.cache.CacheTask {
    public static final ConfiguredCacheTask.Defaults DEFAULTS = new ConfiguredCacheTask.Defaults((byte) 0);
    /**
     * Decoded once per instance and returned by getKey, so expiry checks and timestamp saves all
     * use this one key.
     */
    public final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ConfiguredCacheTask(Context context) {
        super(context);
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final boolean isEnabled() {
        CloudCore cloudSettings = CloudCore.INSTANCE;
        // This is the same CloudCore check that load makes before fetching.
        return CloudCore.isEnabled();
    }

    @Override
    public final String getKey() {
        return this.defaultKey;
    }

    // Config value, then stored value, then config fallback, then the built-in value.
    @Override
    public final String getCachedKey() {
        String str = null;
        CloudCore cloudSettings = CloudCore.INSTANCE;
        AbstractCloudConfig config = CloudCore.getConfig();
        // A null config skips both config steps, and each source is used only when it is
        // non-empty.
        if (config != null) {
            str = config.getKey();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        ActivityWrapper activityWrapper = ActivityWrapper.INSTANCE;
        str = ActivityWrapper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        if (config != null) {
            str = config.getFallbackKey();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        // The last resort picks the primary or the fallback stored value depending on whether
        // AppContext is initialized.
        if (AppContext.isInitialized()) {
            PrefsStore.DownloadTask downloadTask = PrefsStore.DownloadTask.INSTANCE;
            return PrefsStore.DownloadTask.getPrimaryValue();
        }
        PrefsStore.DownloadTask downloadTask2 = PrefsStore.DownloadTask.INSTANCE;
        return PrefsStore.DownloadTask.getFallbackValue();
    }

    @Override
    public final long getMaxAgeMillis() {
        TimestampStore timestampStore = TimestampStore.INSTANCE;
        // The max age is itself stored through TimestampStore under its own key. When nothing is
        // stored it defaults to 600000 ms, which is ten minutes.
        return TimestampStore.getTimestamp(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), 600000);
    }

    @Override
    public final void load(app.cache.CacheTask.Request cloudCore) {
        CloudCore cloudSettings = CloudCore.INSTANCE;
        // start has already set pending and no callback will run here, so pending must be cleared
        // now. Otherwise isExpired would keep returning false for this task.
        if (!CloudCore.isEnabled()) {
            this.pending = false;
            return;
        }
        Context context = getContext();
        Fetcher fetcher = new Fetcher(context, this, cloudCore);
        PermissionChecker2 permissionChecker = new PermissionChecker2(context, cloudCore);
        ConnectivityHelper<Integer> cachedFile = new ConnectivityHelper<>(context, fetcher, permissionChecker);
        // The monotonic clock is used so that the duration reported on failure is unaffected by
        // wall-clock changes.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        cachedFile.enqueue(new ResponseCallback<Integer>() {
            @Override
            public final void onError(Exception exception) {
                // An exception is reported as code -1 through the same failure path. No timestamp
                // is saved, so the task stays expired.
                onFailure(new Response2(-1));
                ConfiguredCacheTask.resetPending(ConfiguredCacheTask.this);
            }

            @Override
            public final void onResult(Response2<Integer> response) {
                // Success needs code 0 and non-negative data. For example, code 0 with data 3
                // records 3 and saves the timestamp. Code 0 with data -2 goes to onFailure and
                // reports code 0.
                if (response.code == 0 && Intrinsics.compare(((Number) response.data).intValue(), 0) >= 0) {
                    Analytics analytics = Analytics.INSTANCE;
                    Analytics.recordValue(cloudCore, ((Number) response.data).intValue());
                    ConfiguredCacheTask.saveTimestamp(ConfiguredCacheTask.this);
                } else {
                    onFailure(response);
                }
                // pending is cleared after either branch so the task can be judged expired again.
                ConfiguredCacheTask.resetPending(ConfiguredCacheTask.this);
            }

            public final void onFailure(Response2<Integer> response) {
                // The elapsed time is measured from when load captured elapsedRealtime to when
                // this failure is handled.
                ConfiguredCacheTask.reportResult(ConfiguredCacheTask.this, cloudCore, response.code,
                        SystemClock.elapsedRealtime() - elapsedRealtime);
                Analytics analytics = Analytics.INSTANCE;
                // -1 marks failure and cannot collide with any accepted value, because successes
                // are non-negative.
                Analytics.recordValue(cloudCore, -1);
            }
        });
    }

    /**
     * These static helpers let the anonymous callback act on the outer instance: clearing pending,
     * saving the timestamp, and reporting results.
     */
    public static final void resetPending(ConfiguredCacheTask ConfiguredCacheTask) {
        ConfiguredCacheTask.pending = false;
    }

    public static final void saveTimestamp(ConfiguredCacheTask ConfiguredCacheTask) {
        ConfiguredCacheTask.saveTimestamp();
    }

    public static final void reportResult(ConfiguredCacheTask ConfiguredCacheTask, Request cloudCore, int resultCode, long elapsedMillis) {
        AdEventRecorder.record(ConfiguredCacheTask.getContext(), cloudCore, 0, false, resultCode, elapsedMillis);
    }

    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(byte marker) {
            this();
        }
    }
}
