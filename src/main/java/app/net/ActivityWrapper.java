/*
 * Callback pair reporting either a typed Response2 result or the failure's Exception.
 */
package app.net;

public interface ActivityWrapper<T> {
    void onSuccess(Response2<T> callbacks);
    void onFailure(Exception e);
}
