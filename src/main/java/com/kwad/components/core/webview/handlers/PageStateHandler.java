/*
 * Publishes integer page values to the web page. sendValue wraps each int in a new IntValue and
 * hands it to the inherited publish, while requests pass straight through to BaseHandler.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.bridge.model.IntValue;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import app.main.module.codec.StringDecoder;

/**
 * 被观察者，发布PageValue对象
 */
public final class PageStateHandler extends BaseHandler {

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		super.handle(params, callback);
	}

	public final void sendValue(int value) {
		IntValue pageValue = new IntValue();
		pageValue.value = value;
		publish(pageValue);
	}

	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
