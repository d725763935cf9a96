/*
 * Lets code observe LiveData with a plain function.
 */
package app.tasks.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserverKt {
    public static final <T> void observe(LifecycleOwner $this$observe, LiveData<T> liveData, Function1<? super T, Unit> callback) {
        // The lambda adapts Function1 to an Observer and drops its Unit result; delivery follows
        // the owner's lifecycle.
        liveData.observe($this$observe, t0 -> callback.invoke(t0));
    }
}
