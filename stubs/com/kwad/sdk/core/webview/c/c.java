package com.kwad.sdk.core.webview.c;

import com.kwad.sdk.core.JsonModel;

// Stands in for the ad SDK's JS bridge callback under its short name (a(result) in place of respond).
public interface c {

    void a(JsonModel result);

    void onError(int code, String msg);
}
