/*
 * Carries an on/off state between native code and the page. A request notifies the ToggleListener
 * and passes this handler, so the listener can reply through sendToggleState, which publishes a
 * ToggleState.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import com.ksad.json.annotation.KsJson;

import app.main.module.codec.StringDecoder;

/**
 * 发布开关状态，收到请求时通知@ToggleListener
 */
public final class ToggleStateHandler extends BaseHandler {

	/**
	 * state：1 开启，2 关闭
	 */
	@KsJson
	public static class ToggleState extends JsonParseable {
		/**
		 * sendToggleState only ever writes 1 or 2, so the value stays 0 only on an instance that
		 * was never set through it.
		 */
		public int state = 0;
	}

	public interface ToggleListener {
		void onToggle(ToggleStateHandler toggleHandler);
	}

	public ToggleListener listener;

	public final void setListener(ToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		super.handle(params, callback);
		if (listener != null) {
			listener.onToggle(this);
		}
	}

	public final void sendToggleState(boolean open) {
		// For example, sendToggleState(false) publishes a ToggleState whose state is 2.
		int state = open ? 1 : 2;
		ToggleState toggleState = new ToggleState();
		toggleState.state = state;
		publish(toggleState);
	}

	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void onDestroy() {
		// BaseHandler's cleanup runs first, and then the listener is cleared, so later requests
		// reach no listener.
		super.onDestroy();
		listener = null;
	}
}
