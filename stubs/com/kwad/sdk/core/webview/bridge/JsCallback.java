package com.kwad.sdk.core.webview.bridge;

import com.kwad.sdk.core.JsonModel;

// Stands in for the ad SDK's JS bridge callback: a handler answers the page through it.
public interface JsCallback {

    void respond(JsonModel result);

    void onError(int code, String msg);
}
