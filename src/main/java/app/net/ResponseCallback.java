package app.net;

/** Hears how a request sent in the background ended: its converted answer, or the error. */
public interface ResponseCallback<T> {

    void onResult(Response2<T> response);

    void onError(Exception e);
}
