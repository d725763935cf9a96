package com.kwad.components.core.webview.handlers;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

// Stands in for the ad SDK's base of the observed JS handlers: the page's call leaves its callback
// here, and publish() answers through it whenever the handler has news.
public abstract class BaseHandler implements JsHandler {

    private JsCallback jsCallback;

    @Override
    public void handle(String params, JsCallback callback) {
        jsCallback = callback;
    }

    public final void publish(JsonModel model) {
        if (jsCallback != null) {
            jsCallback.respond(model);
        }
    }

    @Override
    public void onDestroy() {
        jsCallback = null;
    }
}
