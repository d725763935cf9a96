/*
 * Lazily builds one shared OkHttpClient and its Dispatcher in static fields. It also runs calls
 * synchronously, checks the device's active network and tests a response header against a decoded
 * value. getClient calls dispatcher() and connectTimeoutSeconds() only when client is still null;
 * later calls return the cached client, so a changed timeout setting does not reach it.
 */
package app.net.http2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;
import app.switches.CloudStore;
import concurrent.core.ThreadFactories;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClients {

    public static final String TIMEOUT_CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static Dispatcher dispatcher;

    public static OkHttpClient client;

    public static Dispatcher dispatcher() {
        if (dispatcher == null) {
            // No core threads and at most 3, with idle threads ending after 10 seconds;
            // SynchronousQueue hands each task straight to a thread instead of queuing it.
            dispatcher = new Dispatcher(new ThreadPoolExecutor(0, 3,
                    10, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    ThreadFactories.threadFactory(StringDecoder.decode(new byte[]{}, new byte[]{}), false)));
        }
        // Reapplied on every call, even for an existing dispatcher, capping running calls at 3
        // overall and per host to match the pool size.
        dispatcher.setMaxRequests(3);
        dispatcher.setMaxRequestsPerHost(3);
        return dispatcher;
    }

    public static Response execute(OkHttpClient client, Request request) throws Exception {
        Call call = client.newCall(request);
        return call.execute();
    }

    public static boolean isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network.
        return info != null && info.isAvailable();
    }

    public static boolean isExpectedHeader(Response httpResponse) {
        String source = httpResponse.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The match ignores case, and a missing header gives false.
        return source != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(source);
    }

    public static int connectTimeoutSeconds() {
        // The stored setting defaults to 15 seconds, and any value below 10, e.g. 5, is replaced
        // by 15, so 10 is the smallest timeout used.
        int connectTimeout = CloudStore.getInt(TIMEOUT_CONFIG_KEY, 15);
        if (connectTimeout < 10) {
            connectTimeout = 15;
        }
        return connectTimeout;
    }

    public static OkHttpClient getClient() {
        if (client == null)
            client = new OkHttpClient
                    .Builder()
                    .dispatcher(dispatcher())
                    .connectTimeout(connectTimeoutSeconds(), TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .retryOnConnectionFailure(true)
                    .build();
        return client;
    }

}
