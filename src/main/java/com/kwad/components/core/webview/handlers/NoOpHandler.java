/*
 * Accepts bridge requests and does nothing with them. handle can still be overridden, while getKey
 * and onDestroy are final.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import app.main.module.codec.StringDecoder;

/**
 * 仅声明存在
 */
public class NoOpHandler implements JsHandler {

	/**
	 * By default the callback is never answered; a subclass that overrides this can act on
	 * requests.
	 */
	@Override
	public void handle(String params, @NonNull JsCallback callback) {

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
