/*
 * Publishes DispatchParam results until it is disabled. enabled starts true, disable sets it to
 * false, and from then on dispatchIfEnabled drops every result without publishing it.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.model.DispatchParam;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import app.main.module.codec.StringDecoder;

/**
 * 简单门控处理器，默认放行，停止后不再发布
 */
public class GatedHandler extends BaseHandler {

	public boolean enabled = true;

	public final void dispatchIfEnabled(DispatchParam result) {
		// Nothing in this class sets enabled back to true; only a direct write to the public field
		// reopens the gate.
		if (enabled) {
			publish(result);
		}
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		super.handle(params, callback);
	}

	public final void disable(boolean enabled) {
		this.enabled = false;
	}

	@NonNull
	@Override
	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
