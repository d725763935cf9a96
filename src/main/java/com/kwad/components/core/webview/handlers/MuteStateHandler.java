/*
 * Gives the page the mute state in two ways. A request is answered at once with a WebViewSettings
 * built from the MuteSource, and sendMuteState publishes settings pushed later through the
 * inherited publish.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.model.WebViewSettings;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import app.main.module.codec.StringDecoder;

/**
 * 返回数据为@WebViewSettings
 * 被观察者，异步返回mute设定值
 */
public class MuteStateHandler extends BaseHandler {

	public interface MuteSource {
		boolean isMuted();
	}

	public MuteSource mutedSource;

	public final void setSource(MuteSource source) {
		mutedSource = source;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		super.handle(params, callback);
		// Without a source set through setSource, the request goes unanswered, although
		// super.handle has already run.
		if (mutedSource != null) {
			WebViewSettings settings = new WebViewSettings();
			settings.enabled = mutedSource.isMuted();
			callback.respond(settings);
		}
	}

	public final void sendMuteState(WebViewSettings settings) {
		publish(settings);
	}

	@NonNull
	@Override
	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
