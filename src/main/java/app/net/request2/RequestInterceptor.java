package app.net.request2;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.net.ConnectivityHelper;

/**
 * A request that {@link ConnectivityHelper} sends: it names its address and shapes the okhttp
 * request (method and body, headers); it also sits in the client's interceptor chain, where it
 * passes the call on as it is.
 */
public abstract class RequestInterceptor implements Interceptor {

    public ConnectivityHelper<?> helper;

    public void setHelper(ConnectivityHelper<?> helper) {
        this.helper = helper;
    }

    /** Called before each send (and each send again): a request readies what it sends. */
    public void prepare() {
    }

    public abstract HttpUrl getUrl();

    /** Text added to the user agent, or null for none. */
    public String getAgentSuffix() {
        return null;
    }

    /** Sets the method and body; a plain request is a GET. */
    public void applyTo(Request.Builder builder) {
    }

    /** Called once the method and body are set. */
    public void reset() {
    }

    /** Adds the request's own headers; a plain request has none. */
    public void addHeaders(Context context, Request.Builder builder) {
    }

    public boolean isEnabled() {
        return true;
    }

    /** The error the converter is told of when it is given this request; null for none. */
    public String getErrorMessage() {
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
