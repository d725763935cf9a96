/*
 * Declares four listener hooks: start, typed success, coded error, and finish.
 */
package app.net.client.call.listener;

public interface Callback2<T> {
    void onStart();
    void onSuccess(T request);
    void onError(int code, String message);
    void onFinish();
}
