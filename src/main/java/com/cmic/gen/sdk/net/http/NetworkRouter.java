/*
 * Link in a request chain that can obtain a network before it passes the request on. A session
 * that is not enabled goes straight to forward. An enabled session needs Android 5.0 (API 21) or
 * later: there NetworkRouter$1 receives the network callback, and its task later calls forward. On
 * older versions the chain stops with failure code 102508.
 */
package com.cmic.gen.sdk.net.http;

import android.os.Build;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.c.request.SessionContext;
import com.cmic.gen.sdk.log.ConnectivityHelper;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.http.response.AuthResponse;
import com.cmic.gen.sdk.http.response.ResponseCallback;
import com.cmic.gen.sdk.http.response.ResultCode;

import app.main.module.codec.StringDecoder;

public class NetworkRouter implements HttpTask {
    /**
     * The next link in the chain, set through setNextHandler. Only forward reads it, so it must be
     * set before a request is expected to go further.
     */
    public HttpTask nextHandler;

    public void setNextHandler(HttpTask nextHandler) {
        this.nextHandler = nextHandler;
    }

    @Override
    public void execute(SessionContext session, ResponseCallback callback, KeyValueStore store) {
        if (!session.isEnabled()) {
            forward(session, callback, store);
            return;
        }

        ConnectivityHelper helper = ConnectivityHelper.getInstance(null);
        // Network requests through the helper need API 21 or later, so older devices take the
        // failure branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A network is requested first; the request is forwarded once it is available.
            helper.requestNetwork(new NetworkRouter$1(this, store, session, callback, helper));
        } else {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logError(tag, msg);
            ResultCode error = ResultCode.fromCode(102508);
            callback.onFailure(error);
        }
    }

    /**
     * Passes the request to nextHandler, wrapped in a relay callback that hands each success or
     * failure on unchanged. With no next handler set, the request goes no further and the callback
     * is not called.
     */
    public void forward(final SessionContext session, final ResponseCallback callback, KeyValueStore store) {
        if (nextHandler != null) {
            nextHandler.execute(session, new ResponseCallback() {
                @Override
                public void onFailure(ResultCode error) {
                    callback.onFailure(error);
                }

                @Override
                public void onSuccess(AuthResponse auth) {
                    callback.onSuccess(auth);
                }
            }, store);
        }
    }
}
