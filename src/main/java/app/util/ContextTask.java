/*
 * A Runnable that holds its context weakly. At run time it calls execute only when
 * AdEventRecorder.isContextValid accepts that context, which may be null once collected.
 * Subclasses override execute, not run.
 */
package app.util;

import android.content.Context;

import androidx.annotation.CallSuper;

import java.lang.ref.WeakReference;

public abstract class ContextTask implements Runnable {
    public final WeakReference<Context> contextRef;

    public ContextTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    @CallSuper
    public final void run() {
        Context ctx = contextRef.get();
        if (!AdEventRecorder.isContextValid(ctx)) return;

        execute(ctx);
    }

    public abstract void execute(Context ctx);
}
