/*
 * Declares a fetch yielding T from a refresh flag and event type, possibly throwing NetException.
 */
package app.net.client.call.listener;

public interface Fetcher<T> {
    T fetch(boolean refresh,String evtType) throws org.n.account.net.NetException;
}
