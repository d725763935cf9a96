/*
 * Contract for turning an okhttp Response into a Response2, using an interceptor supplied
 * beforehand.
 */
package response;

import okhttp3.Response;

import app.net.Response2;

import app.net.request2.RequestInterceptor;

public interface ResponseConverter<T> {

    void setInterceptor(RequestInterceptor interceptor);

    Response2<T> convert(Response response);

}
