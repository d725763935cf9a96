/*
 * Turns a JavaScript bridge call into a plain Java notification. handleJsCall ignores the call's
 * argument and its BridgeCallback and only fires onTriggered on the listener given at
 * construction, so the page never receives a reply.
 */
package com.kwad.components.core.webview.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeCallback;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;

import app.main.module.codec.StringDecoder;

public final class CallbackHandler implements BridgeHandler {
    public Callback2 callback;

    public interface Callback2 {
        void onTriggered();
    }

    public CallbackHandler(Callback2 callback2) {
        this.callback = callback2;
    }

    @Override
    public final void handleJsCall(String str, @NonNull BridgeCallback bridgeCallback) {
        Callback2 callback2 = this.callback;
        // A null listener makes the call a no-op rather than an error.
        if (callback2 != null) {
            callback2.onTriggered();
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onDestroy() {
    }
}
