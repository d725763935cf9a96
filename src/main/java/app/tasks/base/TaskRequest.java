/*
 * Abstract base for task calls that keeps the enqueue callback in a public field, with static
 * accessors callable without an instance method.
 */
package app.tasks.base;

import app.tasks.net.api.BeanFactory;
import app.tasks.net.api.ReportCall;

public abstract class TaskRequest<T> implements TaskCall<T> {

    /**
     * Stays null until a callback is assigned; accessRecorder returns it unchanged.
     */
    public BeanFactory<T> recorder = null;

    public static final BeanFactory accessRecorder(TaskRequest request) {
        return request.recorder;
    }

    public static final ReportCall.Request accessBuildRequest(TaskRequest request) {
        request.buildRequest();
        throw null;
    }

    // 总是抛出 NullPointerException
    public final ReportCall.Request buildRequest() {
        throw null;
    }
}
