/*
 * Declares a runnable unit that also exposes a builder typed by T.
 */
package app.net.client.call.listener;

public interface Task<T>{
    void   execute();

    RequestBuilder<T>  builder();

}
