package app.tasks.net.api;

/** Takes the result of a task call that was queued (TaskCall.enqueue). */
public interface BeanFactory<T> {
}
