package com.kwad.sdk.core.webview.bridge;

import com.kwad.sdk.core.JsonModel;

// Stands in for the ad SDK's second form of JS bridge callback (onSuccess in place of respond).
public interface BridgeCallback {

    void onSuccess(JsonModel result);

    void onError(int code, String msg);
}
