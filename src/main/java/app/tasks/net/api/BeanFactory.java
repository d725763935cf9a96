package app.tasks.net.api;

/**
 * Takes the result of a task call that was queued (TaskCall.enqueue): its content, or, on an
 * error, the content with the error's code and message.
 */
public interface BeanFactory<T> {

    void onSuccess(T content);

    void onError(T content, int code, String message);
}
