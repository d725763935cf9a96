/*
 * Only signals that the page made a request. handle drops the parameters and callback and calls
 * onRequest, which subclasses override. The default does nothing, and the page gets no reply.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import app.main.module.codec.StringDecoder;

/**
 * 仅监听@getKey所需要请求，接收到请求时将触发@onRequest
 */
public class EmptyJsHandler implements JsHandler {
	@Override
	public final void handle(String params, @NonNull JsCallback callback) {
		onRequest();
	}

	public void onRequest() {

	}

	@NonNull
	@Override
	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public final void onDestroy() {

	}
}
