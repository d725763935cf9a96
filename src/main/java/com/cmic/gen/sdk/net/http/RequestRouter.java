/*
 * Hands a SessionContext to the next HttpTask and wraps the caller's callback, so one result can
 * start a follow-up request. A success response gets a new session from
 * AuthRequestBuilder.resolveAuth, a failed response gets one from retryAuth unless no endpoint is
 * set, and transport failures repeat the same request while canRetry allows. Each follow-up goes
 * back through dispatch, so the caller's callback runs only once the chain stops. Without a next
 * task, dispatch returns and never calls the callback.
 */
package com.cmic.gen.sdk.net.http;

import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.network.AuthRequestBuilder;
import com.cmic.gen.sdk.c.request.SessionContext;
import com.cmic.gen.sdk.http.response.AuthResponse;
import com.cmic.gen.sdk.http.response.ResponseCallback;
import com.cmic.gen.sdk.http.response.ResultCode;
import com.cmic.gen.sdk.log.Logger2;

import app.main.module.codec.StringDecoder;

public class RequestRouter implements HttpTask {
    public HttpTask next;
    /**
     * Replaced on every dispatch, so it holds only the wrapper for the latest request.
     */
    public ResponseCallback responseCallback;

    public static AuthRequestBuilder getSettings(RequestRouter router) {
        return router.settings;
    }

    /**
     * Builds the follow-up sessions from a request, its response and the store.
     */
    public final AuthRequestBuilder settings;

    public RequestRouter() {
        settings = new AuthRequestBuilder();
    }

    public void setNext(HttpTask next) {
        this.next = next;
    }

    @Override
    public void execute(SessionContext request, ResponseCallback callback, KeyValueStore store) {
        dispatch(request, callback, store);

    }

    public void dispatch(final SessionContext request, final ResponseCallback callback, final KeyValueStore store) {
        // With no next task the callback is never invoked.
        if (next != null) {
            // 根据响应结果继续下一次请求、重试或回调结果
            responseCallback = new ResponseCallback() {
                @Override
                public void onSuccess(AuthResponse response) {
                    SessionContext context;
                    if (response.isSuccess()) {
                        AuthRequestBuilder builder = RequestRouter.getSettings(RequestRouter.this);
                        context = builder.resolveAuth(request, response, store);

                    } else if (TextUtils.isEmpty(getSettings(RequestRouter.this).getEndpoint())) {
                        callback.onSuccess(response);
                        return;
                    } else {
                        AuthRequestBuilder builder = RequestRouter.getSettings(RequestRouter.this);
                        context = builder.retryAuth(request, response, store);

                    }
                    RequestRouter.this.dispatch(context, callback, store);
                }

                @Override
                public void onFailure(ResultCode resultCode) {
                    // The request's own canRetry decides how often the same request is sent again.
                    if (request.canRetry()) {
                        Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getAppId());
                        RequestRouter.this.dispatch(request, callback, store);
                    } else {
                        callback.onFailure(resultCode);
                    }
                }
            };
            // A request that is not a fallback is never sent; the caller gets code 200025 at once.
            if (request.isFallback()) {
                next.execute(request, responseCallback, store);
            } else {
                ResultCode resultCode = ResultCode.fromCode(200025);
                callback.onFailure(resultCode);
            }
        }

    }
}
