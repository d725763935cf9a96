package com.kwad.sdk.core.webview.bridge;

// Stands in for the ad SDK's second form of JS bridge handler (handleJsCall in place of handle);
// JsBridge registers both forms.
public interface BridgeHandler {

    void handleJsCall(String params, BridgeCallback callback);

    String getKey();

    void onDestroy();
}
