/*
 * Answers each bridge request with the KnownInfo given at construction and ignores the request
 * parameters.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.model.KnownInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import app.main.module.codec.StringDecoder;

/**
 * 返回数据为@KnownInfo，具体参见@KnownInfo
 */
public final class CachedInfoHandler implements JsHandler {

	public KnownInfo knownInfo;

	public CachedInfoHandler(KnownInfo info) {
		knownInfo = info;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		// When knownInfo is null, the callback is never answered, so the page gets no reply rather
		// than an empty object.
		if (knownInfo != null) {
			callback.respond(knownInfo);
		}
	}

	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void onDestroy() {

	}
}
