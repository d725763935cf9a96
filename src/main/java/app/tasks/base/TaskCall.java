/*
 * Contract for a call that can be cancelled, enqueued with a callback, or cloned.
 */
package app.tasks.base;

import app.tasks.net.api.BeanFactory;
import app.tasks.net.api.ReportCall;

public interface TaskCall<T> {

    void cancel();

    void enqueue(BeanFactory<T> callback);

    ReportCall<T> cloneCall();
}
