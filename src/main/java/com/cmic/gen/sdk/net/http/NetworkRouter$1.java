/*
 * NetworkRouter hands this listener to ConnectivityHelper and gives it the request's router,
 * store, session, response callback and helper. When the helper reports a network, the request's
 * next step is handed to TaskExecutor rather than run inside the network callback.
 */
package com.cmic.gen.sdk.net.http;

import android.net.ConnectivityManager;
import android.net.Network;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.c.request.SessionContext;
import com.cmic.gen.sdk.http.response.ResponseCallback;
import com.cmic.gen.sdk.log.ConnectivityHelper;
import com.cmic.gen.sdk.log.TaskExecutor;

/**
 * NetworkRouter's network listener: once the mobile network is ready (or not), the request goes on
 * in a task on that network.
 */
public class NetworkRouter$1 implements ConnectivityHelper.NetworkCallbackListener {
    /**
     * Set once in the constructor so the later task can reach the request's state through this
     * listener.
     */
    public final NetworkRouter router;
    public final KeyValueStore store;
    public final SessionContext session;
    public final ResponseCallback responseCallback;
    public final ConnectivityHelper helper;

    public NetworkRouter$1(NetworkRouter router, KeyValueStore store, SessionContext session, ResponseCallback responseCallback, ConnectivityHelper helper) {
        this.router = router;
        this.store = store;
        this.session = session;
        this.responseCallback = responseCallback;
        this.helper = helper;
    }

    @Override
    public void onNetworkReady(Network network, ConnectivityManager.NetworkCallback callback) {
        // Passes this listener, the store, the reported network and its NetworkCallback to
        // NetworkRouter$1$1. The task reaches the router, session and callback through this.
        TaskExecutor.execute(new NetworkRouter$1$1(this, null, store, network, callback));
    }
}
