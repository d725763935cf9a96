package com.kwad.components.core.webview.handlers;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.c.a;
import com.kwad.sdk.core.webview.c.c;

// Stands in for the ad SDK's observed JS handler base under its short name: the page's call leaves
// its callback here, and b() answers through it whenever the handler has news.
public abstract class v implements a {

    private c callback;

    @Override
    public void a(String params, c callback) {
        this.callback = callback;
    }

    public void b(JsonModel model) {
        if (callback != null) {
            callback.a(model);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
