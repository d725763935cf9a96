/*
 * Declares a fluent builder whose with overloads each return a builder, and whose build produces a
 * Task.
 */
package app.net.client.call.listener;

public interface RequestBuilder<REQUEST> {



    RequestBuilder with(String request);

    RequestBuilder with(Callback2 callback);

    RequestBuilder with(int retryCount);

    Task build();

    RequestBuilder with(REQUEST request);

    RequestBuilder with(Codec codec);

    RequestBuilder with(Fetcher request);
}
