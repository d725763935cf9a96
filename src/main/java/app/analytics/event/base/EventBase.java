/*
 * Holds an event's name and delivery settings, and its record method hands one occurrence to
 * EventDispatcher with a timestamp taken at call time; subclasses add shorter recording helpers on
 * top.
 */
package app.analytics.event.base;

import android.annotation.SuppressLint;
import android.os.Bundle;

import apk.channel.reader.AppContext;
import app.analytics.util.EventDispatcher;

@SuppressLint("LongLogTag")
public class EventBase {
    public int flushBehavior;
    public String name;
    public boolean immediate;
    public boolean persist;

    public EventBase(String eventName, int flushBehavior, boolean immediate, boolean persist) {
        this.name = eventName;
        this.flushBehavior = flushBehavior;
        this.immediate = immediate;
        this.persist = persist;
    }

    /**
     * Does nothing when AppContext has no context. The extras are cloned so that later puts or
     * removes on the caller's bundle don't reach the queued event, and the timestamp is taken here
     * rather than when the background task runs.
     */
    public final void record(int action, Bundle extras, int level, String grouping, String filter) {
        if (AppContext.getContext() != null) {
            Bundle safeExtras = extras != null ? (Bundle) extras.clone() : null;
            long now = System.currentTimeMillis();
            EventDispatcher.dispatch(this.name, action, level, grouping, filter, safeExtras, now, this.immediate, this.persist, this.flushBehavior);
        }
    }
}
