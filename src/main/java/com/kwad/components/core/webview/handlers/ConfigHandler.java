/*
 * Replies to every bridge request with the SDK configuration JSON and ignores the request
 * parameters.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import app.main.module.codec.StringDecoder;

/**
 * 传递广告配置，返回值参见@SdkConfig
 */
public final class ConfigHandler implements JsHandler {
	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		// The configuration is fetched on each request, so later configuration changes reach the
		// page on its next call.
		callback.respond(SdkConfig.getConfigJson());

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
