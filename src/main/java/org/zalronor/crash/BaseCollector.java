package org.zalronor.crash;

/**
 * One crash collector: it may decide what happens to a crash (intercept), and gathers its part of
 * the crash report into the store (collect, which hands on to onCrash unless overridden).
 */
public abstract class BaseCollector {

    /** CONTINUE: handle the crash as usual; EXIT: end the process; SKIP: leave this crash alone. */
    public enum InterceptorResult {
        CONTINUE,
        EXIT,
        SKIP
    }

    public InterceptorResult intercept(Thread thread, Throwable e) {
        return InterceptorResult.CONTINUE;
    }

    public InterceptorResult handle(Thread thread, Throwable e) {
        return intercept(thread, e);
    }

    public void collect(HeraStore store, Thread thread, Throwable e) {
        onCrash(store, thread, e);
    }

    public void onCrash(HeraStore store, Thread thread, Throwable e) {
    }

    public void finishActivity() {
    }

    public void notifyDone() {
    }
}
