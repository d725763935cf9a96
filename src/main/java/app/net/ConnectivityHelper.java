/*
 * Runs one HTTP request on OkHttp, either blocking through execute or asynchronously through
 * enqueue, and turns the response into a Response2 with the ResponseConverter. A
 * RequestInterceptor supplies the URL and headers and is also installed as an OkHttp interceptor,
 * and the constructor links interceptor, converter and helper to each other. Two static base
 * clients are built lazily and shared, and each helper derives its own client from the one picked
 * by the https argument. The cancelled flag is checked between steps and aborts with an undeclared
 * ZeusRequestCancelledException, while RetryingCallback allows at most one retry of an
 * asynchronous request.
 */
package app.net;

import android.content.Context;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.zeus.ZeusRequestCancelledException;
import org.zeus.b;

import apk.channel.reader.AppContext;
import device.network.NetworkUtils;
import app.net.request2.RequestInterceptor;
import response.ResponseConverter;
import diagnostics.events.EventReporter;
import diagnostics.events.TrackingEventListenerFactory;
import diagnostics.net.DnsCache;
import diagnostics.net.SslFactoryTracker;
import concurrent.core.ThreadFactories;
import app.main.module.codec.StringDecoder;

public class ConnectivityHelper<T> {

    public final Context context;

    public ResponseConverter<T> converter;
    public RequestInterceptor interceptor;

    public OkHttpClient client;
    /**
     * Read by checkCancelled; once true, the next check in any request path throws
     * ZeusRequestCancelledException.
     */
    public boolean cancelled;
    /**
     * Handed to every RetryingCallback created by enqueue, where it decides whether a failed call
     * gets its single retry.
     */
    public boolean retryEnabled;
    /**
     * Shared by all instances: each is built once, by the first constructor that takes its path,
     * and then serves as the base for per-helper clients through newBuilder, so those clients
     * share its dispatcher and connection pool.
     */
    public static OkHttpClient httpClient, httpsClient;
    /**
     * When non-null, its collect() runs before an asynchronous retry.
     */
    public DeviceInfoCollector deviceInfoCollector;
    /**
     * Replaced on each enqueue call, so it refers only to the most recent asynchronous request.
     */
    public RetryingCallback retryingCallback;

    public Context getContext() {
        return context;
    }

    public ConnectivityHelper(Context context, final RequestInterceptor interceptor, ResponseConverter<T> converter) {
        this(context, interceptor, converter, false, null);
    }

    public ConnectivityHelper(Context context, final RequestInterceptor interceptor, ResponseConverter<T> converter, boolean retryEnabled, ClientConfigurer configurer) {
        this(context, interceptor, converter, retryEnabled, configurer,"");
    }
    public ConnectivityHelper(Context context, final RequestInterceptor interceptor, ResponseConverter<T> converter, boolean retryEnabled, ClientConfigurer configurer, String https) {
        this.context = context;
        this.retryEnabled = retryEnabled;
        this.converter = converter;
        this.interceptor = interceptor;

        // Links the three objects both ways before any client is built, so the interceptor can
        // reach this helper during a request.
        converter.setInterceptor(interceptor);
        interceptor.setHelper(this);
        // When the https argument equals the decoded value, the httpsClient path is taken and the
        // constructor returns early; any other value falls through to httpClient.
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(https)) {
            if (httpsClient == null) {
                // The pool keeps no core threads and lets idle ones die after 10 seconds; with a
                // SynchronousQueue every task needs a free or new thread, and the dispatcher limit
                // of 64 matches the pool maximum of 64.
                final Dispatcher dispatcher = new Dispatcher(new ThreadPoolExecutor(0, 64, 10, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        ThreadFactories.newThreadFactory(StringDecoder.decode(new byte[] {}, new byte[] {}), false)));
                dispatcher.setMaxRequests(64);
                dispatcher.setMaxRequestsPerHost(16);

                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                        .followRedirects(true)
                        .dispatcher(dispatcher)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String s, SSLSession sslSession) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                            }
                        })
                        .retryOnConnectionFailure(true);
                // If building throws AssertionError, the builder is limited to the cleartext
                // connection spec and built again, so the shared client still exists.
                try {
                    httpsClient = clientBuilder.build();
                } catch (AssertionError e) {
                    clientBuilder.connectionSpecs(Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                    httpsClient = clientBuilder.build();
                }
            }

            client = createHttpsClient(interceptor, configurer);

            // Only once more than 20 seconds have passed since app start is the socket factory
            // tracked; for example, 25000 ms after start gives 25000 > 20000, so it is tracked.
            if (System.currentTimeMillis() - AppContext.getStartTime() > 20000) {
                SslFactoryTracker.track(client.sslSocketFactory());
            }

            return;
        }

        if (httpClient == null) {
            final Dispatcher dispatcher = new Dispatcher(new ThreadPoolExecutor(0, 64, 10, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    ThreadFactories.newThreadFactory(StringDecoder.decode(new byte[] {}, new byte[] {}), false)));
            dispatcher.setMaxRequests(64);
            dispatcher.setMaxRequestsPerHost(16);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .followRedirects(true)
                    .dispatcher(dispatcher)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(1, 1, TimeUnit.SECONDS))
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                        }
                    })
                    .retryOnConnectionFailure(true);

            try {
                httpClient = clientBuilder.build();
            } catch (AssertionError e) {
                clientBuilder.connectionSpecs(Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                httpClient = clientBuilder.build();
            }
        }

        client = createClient(interceptor, configurer);

        if (System.currentTimeMillis() - AppContext.getStartTime() > 20000) {
            SslFactoryTracker.track(client.sslSocketFactory());
        }
    }

    public static void setDecoder(app.net.StringDecoder decoder) {
        EventReporter.setDecoder(decoder);
    }

    /**
     * Resolves with system DNS and stores the result in DnsCache; if system lookup fails, it
     * returns the cached addresses for the host and rethrows the original exception only when
     * nothing is cached.
     */
    public static class PrefsStore implements Dns {
        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            try {
                List<InetAddress> addresses = Dns.SYSTEM.lookup(host);
                // Returns what DnsCache.store gives back rather than the raw system result.
                addresses = DnsCache.store(host, host, addresses);
                return addresses;
            } catch (UnknownHostException e) {
                // fall back to previously resolved addresses
                List<InetAddress> fallbackAddresses = DnsCache.lookup(host);
                if (fallbackAddresses == null || fallbackAddresses.isEmpty()) {
                    throw e;
                }

                return fallbackAddresses;
            }
        }
    }

    /**
     * Wraps a ResponseCallback and re-enqueues the request once on failure; it keeps its own
     * client and interceptor references taken at creation.
     */
    public class RetryingCallback implements Callback {
        public ResponseCallback<T> callback;
        public OkHttpClient client;
        /**
         * Counts retries already made; the check retryCount < 1 caps retries at one.
         */
        public int retryCount;
        public boolean shouldRetry;
        public Call call;
        public Context context;
        public RequestInterceptor interceptor;
        public DeviceInfoCollector deviceInfoCollector;

        public RetryingCallback(Context context, RequestInterceptor interceptor, DeviceInfoCollector deviceInfoCollector, OkHttpClient client, ResponseCallback<T> callback, boolean shouldRetry) {
            this.callback = callback;
            this.client = client;
            this.shouldRetry = shouldRetry;
            this.context = context;
            this.interceptor = interceptor;
            this.deviceInfoCollector = deviceInfoCollector;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Retries only when retry is enabled, no retry has happened yet, the network is
            // available and the exception is not itself a ZeusRequestCancelledException. For
            // example, the first failure sees retryCount 0 and retries; the second sees 1 and goes
            // to onError.
            if (shouldRetry && retryCount < 1
                    && NetworkUtils.isNetworkAvailable(context)
                    && !(e instanceof ZeusRequestCancelledException))
            {
                retryCount += 1;
                if (deviceInfoCollector != null) {
                    deviceInfoCollector.collect();
                }
                enqueue();
            } else if (callback != null) {
                callback.onError(e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Any exception from convertResponse that is a ZeusRequestCancelledException is sent
            // to onFailure; any other exception propagates to OkHttp.
            handleResponse(response);
            try {
                convertResponse(callback, response);
            } catch (Exception e) {
                // the cancellation exception is thrown without being declared
                if (e instanceof ZeusRequestCancelledException) {
                    onFailure(call, (IOException) e);
                } else {
                    throw e;
                }
            }
        }

        /**
         * Each attempt rebuilds the request from the interceptor, so a retry picks up state
         * refreshed by prepare and collect.
         */
        public void enqueue() {
            try {
                checkCancelled();
                interceptor.prepare();
                Request request = buildRequest(interceptor);
                RequestBody body = request.body();
                if (body != null) {
                    body.contentLength();
                }
                // Checked again after building, because prepare and building may take time during
                // which cancellation can be requested.
                checkCancelled();
                call = client.newCall(request);
                call.enqueue(this);
            } catch (Exception e) {
                // Any exception from preparing, building or measuring the body is wrapped in an
                // IOException and passed to onFailure with a null call, so it can use up the
                // single retry.
                onFailure(null, new IOException(e));
            }
        }
    }

    /**
     * Throws the checked ZeusRequestCancelledException without declaring it, so callers such as
     * convertResponse need no throws clause.
     */
    public final void checkCancelled() {
        if (cancelled) {
            throw sneakyThrow(new ZeusRequestCancelledException());
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public final void handleResponse(Response response) {
    }

    /**
     * Starts an asynchronous request; the outcome arrives through callback.onResult or
     * callback.onError on an OkHttp thread.
     */
    public void enqueue(ResponseCallback<T> callback) {
        retryingCallback = new RetryingCallback(context, interceptor, deviceInfoCollector, client, callback, retryEnabled);
        retryingCallback.enqueue();
    }

    public DeviceInfoCollector getDeviceInfoCollector() {
        return deviceInfoCollector;
    }

    /**
     * Blocks on the network, so it must not run on the main thread. Returns code -2 with the HTTP
     * status for status 400 or above, code -1 with the status (or 0 when there is no response) and
     * the exception for any thrown exception, and otherwise the converter result.
     */
    @WorkerThread
    public Response2<T> execute() {
        Response response = null;
        final boolean shouldRetry = retryEnabled;
        Response2<T> result;
        try {
            checkCancelled();
            interceptor.prepare();
            Request request = buildRequest(interceptor);
            checkCancelled();
            response = client.newCall(request).execute();
            // For example, a 404 response returns Response2(-2, 404) here without reaching
            // convertResponse.
            if (response != null && isErrorCode(response.code()))
                return new Response2<>(-2, response.code());
            checkCancelled();
            result = convertResponse(null, response);
        } catch (Exception e) {
            result = new Response2<>(-1, response != null ? response.code() : 0, e);
        }

        if (result.code == -1 && shouldRetry) {
        }
        return result;
    }

    /**
     * Shared by both paths: execute passes a null callback and uses the return value, while
     * RetryingCallback passes its callback so the result or error is also delivered there.
     */
    public Response2<T> convertResponse(ResponseCallback<T> callback, Response response) {
        Response2<T> response2;
        checkCancelled();
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            responseBody.contentLength();
        }
        checkCancelled();
        int responseCode = response.code();
        // For error statuses the callback gets an exception whose message is the decoded prefix
        // followed by the status code, and the converter is not called.
        if (isErrorCode(responseCode)) {
            response2 = new Response2<>(-2, responseCode);
            if (callback != null) {
                callback.onError(new b(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode));
            }
        } else {
            checkCancelled();
            response2 = converter.convert(response);
            // The converter may return null; then no HTTP code is set and the callback receives
            // null.
            if (response2 != null) {
                response2.httpCode = responseCode;
            }
            if (callback != null) {
                callback.onResult(response2);
            }
        }
        return response2;
    }

    /**
     * Any status of 400 or above counts as an error, so 399 is accepted and 400 is not.
     */
    public static boolean isErrorCode(int code) {
        return code >= 400;
    }

    /**
     * Static bridge to the instance method, as are the three static helpers that follow for the
     * interceptor, the cancellation check and handleResponse.
     */
    public static Request buildRequest(ConnectivityHelper<?> helper, final RequestInterceptor i) throws IOException {
        return helper.buildRequest(i);
    }

    /**
     * Builds the request from the interceptor URL, forcing a network fetch so no cached response
     * is used.
     */
    public final Request buildRequest(final RequestInterceptor i) throws IOException {
        HttpUrl url = i.getUrl();
        String deviceInfo = NetworkUtils.getUserAgent(getContext());
        final String additionalAgentInfo = i.getAgentSuffix();
        // A non-null agent suffix is joined to the base agent string with a decoded separator.
        if (additionalAgentInfo != null) {
            deviceInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + additionalAgentInfo;
        }
        // The decoded header is removed and then added with the assembled agent string.
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
        // Interceptor hooks run after the base headers are set, so they can add to the builder;
        // reset runs between applyTo and addHeaders.
        i.applyTo(requestBuilder);
        i.reset();
        i.addHeaders(context, requestBuilder);
        i.isEnabled();

        return requestBuilder.build();
    }


    public static RequestInterceptor getInterceptor(ConnectivityHelper<?> helper) { return helper.interceptor; }

    public static void checkCancelled(ConnectivityHelper<?> helper) { helper.checkCancelled(); }

    public static void handleResponse(ConnectivityHelper<?> helper, Response r) { helper.handleResponse(r); }

    /**
     * Requires httpClient to be built already, which the constructor does before calling this. The
     * interceptor is added as an application interceptor, and the configurer runs last, so its
     * settings apply on top of all the others.
     */
    public static OkHttpClient createClient(final RequestInterceptor interceptor, ClientConfigurer configurer) {
        OkHttpClient.Builder builder = httpClient.newBuilder()
                .addInterceptor(interceptor)
                .eventListenerFactory(new TrackingEventListenerFactory(true));
        // The cache-backed PrefsStore DNS is used only after the same 20-second startup window;
        // before that the base client's DNS stays in place.
        if (System.currentTimeMillis() - AppContext.getStartTime() > 20000) {
            builder.dns(new PrefsStore());
        }
        if (configurer != null) {
            configurer.configure(builder);
        }
        return builder.build();
    }

    /**
     * Same as createClient, but it derives from httpsClient, so it depends on the https branch of
     * the constructor having built that client.
     */
    public static OkHttpClient createHttpsClient(final RequestInterceptor interceptor, ClientConfigurer configurer) {

        OkHttpClient.Builder builder = httpsClient.newBuilder()
                .addInterceptor(interceptor)
                .eventListenerFactory(new TrackingEventListenerFactory(true));
        if (System.currentTimeMillis() - AppContext.getStartTime() > 20000) {
            builder.dns(new PrefsStore());
        }
        if (configurer != null) {
            configurer.configure(builder);
        }
        return builder.build();
    }

}
