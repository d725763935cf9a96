package app.tasks.net.api;

/** A task call that can be made again (TaskCall.cloneCall), and the request it sends. */
public interface ReportCall<T> {

    /** The request a task call sends. */
    final class Request {
    }
}
