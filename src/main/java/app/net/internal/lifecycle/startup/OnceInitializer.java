/*
 * Base class for startup work that runs at most once per instance: a subclass puts the work in
 * onInit, and callers invoke init, which marks the instance initialized under a lock and then runs
 * onInit after the lock is released. A call whose onInit throws still leaves the instance marked,
 * so later init calls do not retry it.
 */
package app.net.internal.lifecycle.startup;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.module.codec.StringDecoder;

public abstract class OnceInitializer {
    /**
     * Set by the first init call that passes the guard and never cleared.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Object lock = new Object();

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        new Companion(null);
    }

    public abstract void onInit(Application application);

    public OnceInitializer() {
    }

    public final void init(Application application) {
        // The check and the set happen inside one synchronized block, so among concurrent init
        // calls only the first continues to onInit; the others return at once without waiting for
        // onInit to finish.
        synchronized (lock) {
            if (initialized.get()) return;
            initialized.compareAndSet(false, true);
        }
        // onInit 抛出的异常被捕获后不再处理
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            onInit(application);
            result = Unit.INSTANCE;
        } catch (Throwable th2) {
            Result.Companion companion2 = Result.Companion;
            result = ResultKt.createFailure(th2);
        }
        if (!(result instanceof Result.Failure)) {
            Unit unit = (Unit) result;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
