package com.kwad.sdk.core.webview.bridge;

import com.kwad.sdk.core.JsonModel;

// Stands in for the ad SDK's JS bridge handler: answers the page's calls for its key.
public interface JsHandler {

    void handle(String params, JsCallback callback);

    String getKey();

    void onDestroy();
}
