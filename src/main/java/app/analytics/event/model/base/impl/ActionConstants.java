/*
 * Abstract parent that only forwards its constructor arguments to EventBase, giving
 * AdEventRecorder and DeviceInfoCollector a shared base type.
 */
package app.analytics.event.model.base.impl;

import android.annotation.SuppressLint;

import app.analytics.event.base.EventBase;

@SuppressLint(value={"LongLogTag"})
public abstract class ActionConstants
extends EventBase {
    public ActionConstants(String eventName, int flushBehavior, boolean immediate, boolean persist) {
        super(eventName, flushBehavior, immediate, persist);
    }
}
