/*
 * Adds an optional elapsed-time value to events: startTimer stamps a key in TimeCache, mark later
 * reads the elapsed milliseconds into duration, and record puts that duration into the extras
 * before dispatch.
 */
package app.analytics.event.model.base.impl;

import android.os.Bundle;

import org.alex.analytics.Alex;

import app.analytics.util.TimeCache;

import app.main.module.codec.StringDecoder;

public final class DeviceInfoCollector
extends ActionConstants {
    /**
     * -1 means no measurement, which is also what mark stores when the key is unknown or the clock
     * went back; withDuration then leaves the duration entry out.
     */
    public long duration = -1;
    public int level = 0;

    public DeviceInfoCollector(String eventName, int flushBehavior, boolean immediate, boolean persist) {
        super(eventName, flushBehavior, immediate, persist);
    }

    /**
     * Null input gets a new bundle; otherwise the caller's own bundle is written to and returned.
     */
    public Bundle withDuration(Bundle data) {
        if (data == null) {
            data = new Bundle();
        }
        if (this.duration >= 0) {
            data.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), this.duration);
        }
        return data;
    }

    /**
     * Only AUTO is switched; any other flush behavior is kept as it is.
     */
    public DeviceInfoCollector setExplicitOnly() {
        if (this.flushBehavior == Alex.FlushBehavior.AUTO.ordinal()) {
            this.flushBehavior = Alex.FlushBehavior.EXPLICIT_ONLY.ordinal();
        }
        return this;
    }

    public DeviceInfoCollector record(int action, Bundle extras) {
        this.record(action, this.withDuration(extras), this.level, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    public DeviceInfoCollector mark(String uniqueKey) {
        this.duration = TimeCache.elapsedSince(uniqueKey);
        return this;
    }

    public DeviceInfoCollector startTimer(String uniqueKey) {
        TimeCache.put(uniqueKey);
        return this;
    }
}
