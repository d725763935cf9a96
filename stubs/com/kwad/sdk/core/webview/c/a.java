package com.kwad.sdk.core.webview.c;

// Stands in for the ad SDK's JS bridge handler under its short name (a(params, callback) in
// place of handle); JsBridge registers this form too.
public interface a {

    void a(String params, c callback);

    String getKey();

    void onDestroy();
}
