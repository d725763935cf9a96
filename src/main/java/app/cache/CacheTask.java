/*
 * Runs a keyed load task and tracks its freshness through a timestamp stored per key in
 * TimestampStore. start marks the task pending and hands off to the subclass's load, which must
 * clear pending when it finishes. isExpired compares the wall clock against the stored time, and
 * answers false while a load is pending, when there is no key, or when the max age is negative.
 * saveTimestamp records the current time after a load. resetTimestamp stores 0, which makes the
 * next check report expired.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cloud.CloudConfig;

import support.TimestampStore;

@SuppressLint("LongLogTag")
public abstract class CacheTask {
    public final Context context;
    /**
     * Set by start before load runs and cleared by the subclass when loading ends; while true,
     * isExpired always reports false.
     */
    public boolean pending;
    public String key;

    static {
        new Defaults((byte) 0);
    }

    public CacheTask(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public abstract boolean isEnabled();

    public abstract String getKey();

    public abstract long getMaxAgeMillis();

    public abstract void load(Request cloudCore);

    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(byte marker) {
            this();
        }
    }

    // Expired when the clock went back or the stored time is older than the max age.
    public final boolean isExpired() {
        boolean expired = false;
        if (!this.pending) {
            String key = getKey();
            if (!TextUtils.isEmpty(key)) {
                long maxAgeMillis = getMaxAgeMillis();
                if (maxAgeMillis >= 0) {
                    TimestampStore timestampStore = TimestampStore.INSTANCE;
                    // A key that was never saved reads as 0, so it counts as expired.
                    long timestamp = TimestampStore.getTimestamp(this.context, key, 0);
                    long currentTimeMillis = System.currentTimeMillis();
                    // For example, stored 1000, now 700000 and max age 600000 give 699000 >
                    // 600000, so the task is expired. A stored time ahead of now also counts as
                    // expired.
                    expired = currentTimeMillis < timestamp || currentTimeMillis - timestamp > maxAgeMillis;
                }
            }
        }
        return expired;
    }

    public void resetTimestamp() {
        TimestampStore timestampStore = TimestampStore.INSTANCE;
        TimestampStore.setTimestamp(this.context, getKey(), 0);
    }

    public final void saveTimestamp() {
        String key = getKey();
        if (!TextUtils.isEmpty(key)) {
            TimestampStore timestampStore = TimestampStore.INSTANCE;
            TimestampStore.setTimestamp(this.context, key, System.currentTimeMillis());
        }
    }

    public String getCachedKey() {
        return this.key;
    }

    public final void start(Request cloudCore) {
        // pending is set before load so that any isExpired call during the load returns false.
        this.pending = true;
        load(cloudCore);
    }

    public static final class Request {
        public final CloudConfig config;
        
        public Request(CloudConfig config) {
            this.config = config;
        }
    }
}
