/*
 * Registers a bridge key whose calls are accepted and dropped. handleJsCall does nothing and never
 * answers the callback, and onDestroy has nothing to release.
 */
package com.kwad.components.core.webview.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeCallback;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;

import app.main.module.codec.StringDecoder;

public class EmptyHandler implements BridgeHandler {
    /**
     * Not final, so a subclass can give this key behaviour while getKey and onDestroy stay fixed.
     */
    @Override
    public void handleJsCall(String str, @NonNull BridgeCallback callback) {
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
