package app.cache.events.store.logging;

import android.content.Context;

/** Where a payment SDK call's log goes: the app's context, and whether the call came from inside the SDK (no caller named). */
public final class EventSink {

    public final Context context;
    public final boolean internal;

    public EventSink(Context context, boolean internal) {
        this.context = context;
        this.internal = internal;
    }
}
