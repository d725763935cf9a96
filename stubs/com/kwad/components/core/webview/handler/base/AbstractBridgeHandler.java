package com.kwad.components.core.webview.handler.base;

import com.kwad.sdk.core.webview.bridge.BridgeCallback;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;

// Stands in for the ad SDK's base of the bridge handlers that only declare their key: a call
// from the page is taken and answered with success and no data.
public abstract class AbstractBridgeHandler implements BridgeHandler {

    @Override
    public void handleJsCall(String params, BridgeCallback callback) {
        callback.onSuccess(null);
    }

    @Override
    public void onDestroy() {
    }
}
