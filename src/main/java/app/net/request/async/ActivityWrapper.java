/*
 * Sends one HTTP request through OkHttp, built from the settings collected by the nested Builder,
 * and reports the outcome through that builder's callback. A caller gets a builder from builder(),
 * sets URL, method, body, codecs, fetcher and callback, then calls execute(). The builder is
 * stored in a field that the client's interceptor reads on every request, so the latest builder
 * governs encoding and decoding. When the device is offline, execute() reports an error at once
 * and sends nothing; otherwise the call is queued with a CallbackAdapter and a weak reference to
 * it is kept in a static map keyed by URL path.
 */
package app.net.request.async;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.net.http2.HttpClients;
import app.net.client.call.listener.Callback2;
import app.net.client.call.listener.Codec;
import app.net.client.call.listener.Fetcher;
import app.net.client.call.listener.RequestBuilder;
import app.net.client.call.listener.Task;
import app.auth.login.flow.AccountSdk;
import app.main.module.codec.StringDecoder;

public class ActivityWrapper extends DefaultResponseParser<RequestBody> {
    /**
     * Default charset for decoding responses that declare none; CallbackAdapter reads it through
     * getCharset.
     */
    public final Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public Context context;
    public OkHttpClient client;
    /**
     * Created lazily by CallbackAdapter to post results to the main thread, then reused for later
     * responses of this instance.
     */
    public Handler handler;
    /**
     * Shared with CallbackAdapter, which sets it back to zero in onResponse, so each response
     * re-arms the timeout retry in the interceptor.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Holds the most recent builder returned by builder(); the interceptor, execute and the result
     * callbacks all read this field when they run, so replacing it before an earlier call
     * completes changes what that call uses.
     */
    public BaseApiRequest<RequestBody> builder;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ActivityWrapper(Context context) {
        // Keeps the application context so that holding this object does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
        // Connect timeout is 10 s, read and write timeouts 30 s each; hostname checks are
        // delegated to the platform default verifier.
        this.client = new OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new SystemDnsResolver())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Without a builder or codecs the request passes through unchanged.
                        if (builder == null ||
                                builder.parsers == null) {
                            return chain.proceed(request);
                        }
                        Response received = null;
                        try {
                            // Codecs run in insertion order, each seeing the request produced by
                            // the one before; a null result keeps the previous request.
                            for (Codec parser : builder.parsers) {
                                Request ret = (Request) parser.encode(request);
                                if (ret != null) {
                                    request = ret;
                                }
                            }
                            Response response = received = chain.proceed(request);
                            for (Codec parser : builder.parsers) {
                                // Decoders are called on the response for their side effects;
                                // their return value is ignored and the same response is returned.
                                parser.decode(response);
                            }
                            // Clearing the list means a builder's codecs apply only to the first
                            // request that passes this interceptor.
                            builder.parsers.clear();
                            return response;
                        } catch (SocketTimeoutException e) {
                            // one retry after a timeout; the counter is reset when a response arrives
                            while (retryCount.getAndAdd(1) < 1) {
                                try {
                                    Response response = received = chain.proceed(request);
                                    for (Codec parser : builder.parsers) {
                                        parser.decode(response);
                                    }
                                    builder.parsers.clear();
                                    return response;
                                } catch (SocketTimeoutException ex) {
                                    continue;
                                } catch (Exception ex) {
                                    // If a response was already received before a decoder threw,
                                    // that response is returned; otherwise the request is sent
                                    // again without codec processing.
                                    return received != null ? received : chain.proceed(request);
                                }
                            }
                            return chain.proceed(request);
                        } catch (Exception e) {
                            return received != null ? received : chain.proceed(request);
                        }
                    }
                })
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
    }

    @Override
    public RequestBuilder<RequestBody> builder() {
        // Each call creates a fresh builder bound to this instance and replaces the stored one.
        builder = new Builder(this);
        return builder;
    }

    @Override
    public void execute() {
        // Offline path: logs the URL, gives each codec a null response so it can finish, clears
        // them, then reports error -4114 and onFinish on the calling thread.
        if (!HttpClients.isNetworkAvailable(context)) {
            if (AccountSdk.getRecorder() != null) {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.url);
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AccountSdk.getRecorder().log(67244149, bundle);
            }
            if (builder.parsers != null) {
                for (Codec parser : builder.parsers) {
                    try {
                        // Exceptions from a codec are swallowed so the remaining codecs and the
                        // callback still run.
                        parser.decode(null);
                    } catch (Exception e) {
                        // no impl
                    }
                }
                builder.parsers.clear();
            }
            if (builder.converter != null) {
                builder.converter.onError(-4114, StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.converter.onFinish();
            }
            return;
        }
        Request.Builder requestBuilder = new Request.Builder().url(builder.url);
        // Code 34 selects GET and 17 selects POST with the builder's body; any other value leaves
        // the request builder at OkHttp's default method, GET.
        switch (builder.method) {
            case 34:
                requestBuilder.get();
                break;
            case 17:
                requestBuilder.post(builder.body);
                break;
        }
        if (builder.converter != null) {
            // onStart is called before the call is queued, so it always comes before the result
            // callbacks.
            builder.converter.onStart();
        }
        final Call sc = client.newCall(requestBuilder.build());
        sc.enqueue(new CallbackAdapter(this));
        // Calls are tracked by URL path alone, so a later request to the same path replaces the
        // earlier entry; weak references let finished calls be collected.
        ActivityWrapper.initCalls();
        Uri uri = Uri.parse(builder.url);
        if (uri.getPath() != null) {
            ActivityWrapper.calls.put(uri.getPath(), new WeakReference<Call>(sc));
        }
    }

    /**
     * Shared by all instances and created lazily by initCalls.
     */
    public static HashMap<String, WeakReference<Call>> calls;

    public static void initCalls() {
        if (calls == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a map.
            synchronized (ActivityWrapper.class) {
                if (calls == null) {
                    calls = new HashMap<String, WeakReference<Call>>();
                }
            }
        }
    }

    public static Charset getCharset(ActivityWrapper factory) {
        return factory.charset;
    }

    /**
     * Stores request settings in the fields of BaseApiRequest; every with and set method returns
     * this builder for chaining, and build() returns the task given to the constructor, which for
     * builder() is the ActivityWrapper itself.
     */
    public static class Builder extends BaseApiRequest<RequestBody> {
        public Builder(Task task) {
            super(task);
        }

        @Override
        public Task build() {
            return task;
        }

        @Override
        public RequestBuilder<RequestBody> with(int method) {
            setMethod(method);
            return this;
        }

        @Override
        public RequestBuilder<RequestBody> with(RequestBody body) {
            setBody(body);
            return this;
        }

        @Override
        public RequestBuilder<RequestBody> with(String url) {
            setUrl(url);
            return this;
        }

        @Override
        public RequestBuilder<RequestBody> with(Codec parser) {
            // Null codecs are ignored; the list is created on the first add.
            if (parser == null) return this;
            if (parsers == null) {
                parsers = new ArrayList<Codec>();
            }
            parsers.add(parser);
            return this;
        }

        @Override
        public RequestBuilder<RequestBody> with(Fetcher fetcher) {
            // When set, the fetcher turns the response text into the value handed to onSuccess.
            this.fetcher = fetcher;
            return this;
        }

        @Override
        public RequestBuilder<RequestBody> with(Callback2 caller) {
            setCallback(caller);
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public Builder setCallback(Callback2 callback) {
            this.converter = callback;
            return this;
        }
    }
}
