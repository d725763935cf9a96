/*
 * Task that runs once a network request reports back, and continues the request chain of the
 * NetworkRouter$1 that created it. If a network was obtained, it binds the session to that network
 * and passes the request to the router's forward step. If none was obtained, it reports result
 * code 102508 to the response callback.
 */
package com.cmic.gen.sdk.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.log.TaskExecutor;
import com.cmic.gen.sdk.http.response.ResultCode;

import app.main.module.codec.StringDecoder;

public class NetworkRouter$1$1 extends TaskExecutor.Task {
    public final Network network;

    public final ConnectivityManager.NetworkCallback callback;

    public final NetworkRouter$1 outer;

    public NetworkRouter$1$1(NetworkRouter$1 outer, Context context, KeyValueStore store, Network network, ConnectivityManager.NetworkCallback callback) {
        super(context, store);
        this.outer = outer;
        this.network = network;
        this.callback = callback;
    }

    @Override
    public void doWork() {
        if (network != null) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logDebug(tag, msg);
            // The session must carry the network before forward runs, so the next handler in the
            // chain sends its traffic over this network.
            outer.session.setNetwork(network);
            outer.router.forward(outer.session, outer.responseCallback, outer.store);
        } else {
            ResultCode error = ResultCode.fromCode(102508);
            outer.responseCallback.onFailure(error);
        }

        // Runs after both branches, so the network callback is released whether the request goes
        // on or fails.
        outer.helper.unregisterCallback(callback);
    }
}
