/*
 * Base response converter that keeps the request interceptor and, each time one is set, passes its
 * error message to the overridable onError hook.
 */
package response;

import app.net.request2.RequestInterceptor;

public abstract class BaseResponseHandler<T> implements ResponseConverter<T> {

    public RequestInterceptor interceptor;

    public final RequestInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public final void setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
        onError(interceptor.getErrorMessage());
    }

    public void onError(String err) {

    }


}
