package app.core.tasks.ads.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.tasks.base.TaskCall;
import app.tasks.net.api.BeanFactory;

/**
 * Keeper of the task calls that are under way (its implementation is
 * app.core.tasks.ads.events.registry.AdEventRecorder): load queues a call and hands its result to
 * the callback, cancelAll cancels every call still kept; show is a suspending call.
 */
public interface AdEventRecorder {

    Object show(String func, String itemId, Object refStorage, Continuation<? super Unit> $completion);

    Object cancelAll(Continuation<? super Unit> $completion);

    <T> void load(TaskCall<T> task, BeanFactory<T> callback);
}
