/*
 * Builds named events that use AUTO flush behavior and records them with level zero and decoded
 * constant grouping and filter values. A recorder can be turned into a DeviceInfoCollector with
 * the same settings for timed reports, and tag strings are sent to StatsCollector on the stats
 * executor.
 */
package app.analytics.event.model.base.impl;

import android.os.Bundle;
import android.text.TextUtils;

import org.alex.analytics.Alex;

import app.main.module.codec.StringDecoder;
import app.stats.StatsCollector;
import stats.core.StatsExecutors;

public class AdEventRecorder
extends ActionConstants {
    public static AdEventRecorder createDefault() {
        return AdEventRecorder.of(StringDecoder.decode(new byte[]{}, new byte[]{}), false, true);
    }

    /**
     * A null or empty name throws IllegalArgumentException; flush behavior is stored as the
     * ordinal of AUTO.
     */
    public static AdEventRecorder of(String eventName, boolean immediate, boolean persist) {
        if (TextUtils.isEmpty(eventName)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new AdEventRecorder(eventName, Alex.FlushBehavior.AUTO.ordinal(), immediate, persist);
    }

    public AdEventRecorder(String eventName, int flushBehavior, boolean immediate, boolean persist) {
        super(eventName, flushBehavior, immediate, persist);
    }

    /**
     * Shortcut for a non-immediate, persisted event.
     */
    public static AdEventRecorder create(String eventName) {
        return AdEventRecorder.of(eventName, false, true);
    }

    public AdEventRecorder record(int extraAction) {
        this.record(extraAction, null, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    public AdEventRecorder record(int extraAction, Bundle data) {
        this.record(extraAction, data, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Copies the current name, flush behavior and flags, so later changes on the collector, such
     * as setExplicitOnly, leave this recorder unchanged.
     */
    public DeviceInfoCollector toCollector() {
        return new DeviceInfoCollector(this.name, this.flushBehavior, this.immediate, this.persist);
    }

    /**
     * Null, empty and two decoded constant values are ignored. Any other tag is set on
     * StatsCollector asynchronously, so it may not be applied yet when this method returns.
     */
    public void tag(final String tagTxt) {
        if (tagTxt != null && !"".equals(tagTxt) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tagTxt) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tagTxt)) {
            StatsExecutors.executor.execute(new Runnable(){

                @Override
                public void run() {
                    StatsCollector.getInstance().setTag(tagTxt);
                }
            });
        }
    }
}
