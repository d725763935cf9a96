/*
 * Keeps the BridgeCallback of the latest JavaScript call so Java code can answer it later.
 * handleJsCall only stores the callback, and notifyResult posts its onSuccess to the UI thread.
 * Each new call replaces the stored callback, and onDestroy leaves it in place.
 */
package com.kwad.components.core.webview.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.core.webview.bridge.BridgeCallback;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.utils.UiThreadUtils;

import app.main.module.codec.StringDecoder;

public class UiCallbackHandler implements BridgeHandler {
    public BridgeCallback listener;

    public static BridgeCallback getListener(UiCallbackHandler handler) {
        return handler.listener;
    }

    @Override
    public void handleJsCall(String str, @NonNull BridgeCallback callback) {
        this.listener = callback;
    }

    public final void notifyResult(final JsonParseable jsonParseable) {
        // Does nothing until handleJsCall has run at least once. The runnable reads the field
        // again when it runs, so it answers whichever callback is stored by then.
        if (this.listener != null) {
            UiThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    UiCallbackHandler.getListener(UiCallbackHandler.this).onSuccess(jsonParseable);
                }
            });
        }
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
