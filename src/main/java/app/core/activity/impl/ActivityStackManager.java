/*
 * Keeps one process-wide ActivityStackManager, created lazily by InstanceHolder.get, holding open
 * activities in push order. pushActivity creates the stack on first use, so it must run before
 * removeActivity, getActivity or finishAll, which fail in checkNotNull on a null stack.
 * handleBackPress gives press-twice-to-exit: the first press runs the callback and opens a timed
 * window, and a second press inside it finishes every tracked activity and empties the stack.
 */
package app.core.activity.impl;

import android.app.Activity;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityStackManager {
    public static final InstanceHolder holder;
    public static volatile ActivityStackManager INSTANCE;
    /**
     * Set by the first back press, and cleared either by a background Timer after the delay or by
     * the second press.
     */
    public boolean exitPending;
    public Stack<Activity> activityStack;
    public boolean ready;

    static {
        holder = new InstanceHolder((DefaultConstructorMarker) null);
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Swallows any exception from finishAll, including the one raised when no activity was ever
     * pushed.
     */
    public final void safeFinishAll() {
        try {
            this.finishAll();
        } catch (Exception e) {
        }

    }

    /**
     * Example with delayMs 2000: press one runs callback and arms the flag; press two 1500 ms
     * later finishes all. If press two comes at 2500 ms, the timer has already cleared the flag,
     * so callback runs again instead. Each first press starts a new Timer.
     */
    public final void handleBackPress(long delayMs, Function0<Unit> callback) {
        if (this.exitPending) {
            this.exitPending = false;
            this.safeFinishAll();
        } else {
            callback.invoke();
            this.exitPending = true;
            (new Timer()).schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, delayMs);
        }
    }


    public final void onStateChanged(boolean isForeground) {
    }


    public final void pushActivity(Activity activity) {
        if (this.activityStack == null) {
            this.activityStack = new Stack<>();
        }
        Stack<Activity> stack = this.activityStack;
        Intrinsics.checkNotNull(stack);
        stack.add(activity);
    }

    public final void removeActivity(Activity activity) {
        Stack<Activity> stack = this.activityStack;
        Intrinsics.checkNotNull(stack);
        stack.remove(activity);
    }


    /**
     * Returns the most recently pushed activity, or null when the stack was never created or is
     * empty; the catch covers lastElement on an empty stack.
     */
    public final Activity getTopActivity() {
        if (this.activityStack != null) {
            Stack<Activity> stack = this.activityStack;
            Intrinsics.checkNotNull(stack);
            if (stack.size() > 0) {
                try {
                    Stack<Activity> stack2 = this.activityStack;
                    Intrinsics.checkNotNull(stack2);
                    return stack2.lastElement();
                } catch (NoSuchElementException e) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Matches the exact runtime class, so a subclass of clazz does not match; iteration starts at
     * the oldest entry, so with duplicates the earliest pushed one is returned.
     */
    public final Activity getActivity(Class<?> clazz) {
        Stack<Activity> stack = this.activityStack;
        Intrinsics.checkNotNull(stack);
        Iterator<Activity> iterator = stack.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            Intrinsics.checkNotNull(next);
            if (Intrinsics.areEqual(next.getClass(), clazz)) {
                return next;
            }
        }
        return null;
    }

    public final void finishAll() {
        Stack<Activity> stack = this.activityStack;
        Intrinsics.checkNotNull(stack);
        // Size is read once, then activities are finished from oldest to newest, and the whole
        // stack is cleared in one step afterwards.
        int activitySize = stack.size();

        for (int index = 0; index < activitySize; ++index) {
            Stack<Activity> stackTemp = this.activityStack;
            Intrinsics.checkNotNull(stackTemp);
            if (stackTemp.get(index) != null) {
                Stack<Activity> current = this.activityStack;
                Intrinsics.checkNotNull(current);
                Activity activityTemp = current.get(index);
                Intrinsics.checkNotNull(activityTemp);
                activityTemp.finish();
            }
        }
        Stack<Activity> remaining = this.activityStack;
        Intrinsics.checkNotNull(remaining);
        remaining.clear();
    }

    public static final ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(ActivityStackManager value) {
        INSTANCE = value;
    }

    // Bit 0 of mask selects the default delay of 3000 ms.
    public static void handleBackPressWithDefaults(ActivityStackManager manager, long delayMs,
            Function0 callback, int mask, Object marker) {
        // With mask 1 and delayMs 500 the window is 3000 ms; with mask 0 it is 500 ms. The marker
        // argument is never read.
        manager.handleBackPress((mask & 1) != 0 ? 3000L : delayMs, callback);
    }

    public static final void setExitPending(ActivityStackManager manager, boolean value) {
        manager.exitPending = value;
    }

    public static final class InstanceHolder {

        /**
         * Double-checked locking: the unlocked read serves the common case, the second read under
         * the lock stops two threads from each creating an instance, and the volatile INSTANCE
         * makes the new object visible fully built.
         */
        public final ActivityStackManager get() {
            ActivityStackManager instance = getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = getInstance();
                    if (instance == null) {
                        instance = new ActivityStackManager();
                        ActivityStackManager.setInstance(instance);
                    }

                    return instance;
                }
            } else {
                return instance;
            }
        }

        public InstanceHolder() {
        }

        public InstanceHolder(DefaultConstructorMarker marker) {
            this();
        }

    }
}
