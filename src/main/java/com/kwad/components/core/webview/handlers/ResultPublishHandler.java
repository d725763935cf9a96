/*
 * Publishes PageStatusParam results to the page. forward hands each one to the inherited publish,
 * and requests keep BaseHandler's handling.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.params.PageStatusParam;

import app.main.module.codec.StringDecoder;

/**
 * 被观察者，发布PageStatusParam对象
 */
public final class ResultPublishHandler extends BaseHandler {

	public final void forward(PageStatusParam result) {
		publish(result);
	}

	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
