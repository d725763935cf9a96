/*
 * Defers the reply to a JavaScript call. handleJsCall keeps the latest BridgeCallback,
 * notifyResult delivers a result to it on the UI thread, and onDestroy drops it. After destroy,
 * notifyResult finds no listener and does nothing.
 */
package com.kwad.components.core.webview.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.core.webview.bridge.BridgeCallback;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.utils.UiThreadUtils;

import app.main.module.codec.StringDecoder;

public class UiCallbackReleasingHandler implements BridgeHandler {
    public BridgeCallback listener;

    public static BridgeCallback getListener(UiCallbackReleasingHandler handler) {
        return handler.listener;
    }

    @Override
    public void handleJsCall(String str, @NonNull BridgeCallback callback) {
        this.listener = callback;
    }

    public final void notifyResult(final JsonParseable jsonParseable) {
        // This first check skips posting when nothing is stored. The runnable reads the field
        // again, because a new handleJsCall can change it between posting and running.
        if (this.listener != null) {
            UiThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    BridgeCallback callback = UiCallbackReleasingHandler.getListener(UiCallbackReleasingHandler.this);
                    // The handler may have been destroyed before this ran.
                    if (callback != null) {
                        callback.onSuccess(jsonParseable);
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onDestroy() {
        // Clearing the reference releases the page's callback and turns later notifyResult calls
        // into no-ops.
        this.listener = null;
    }
}
