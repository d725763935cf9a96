/*
 * Passes creative ids to the web page. A request stores its callback and registers a listener with
 * CrashLogManager. Each id the listener receives is wrapped in a CreativeIdResult and sent back on
 * the UI thread, and onDestroy unregisters that same listener.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.ad.convert.CrashLogManager;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 创意id处理器，收到creativeId后在主线程回传给H5端
 */
public final class CreativeIdHandler extends BaseHandler {

	/**
	 * 包含广告CreativeId
	 */
	public static final class CreativeIdResult implements JsonModel {

		public long creativeId;

		@Override
		public void parseJson(@Nullable JSONObject jsonObject) {
		}

		@Nullable
		@Override
		public JSONObject toJson() {
			JSONObject json = new JSONObject();
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), creativeId);
			return json;
		}
	}

	public interface CreativeIdListener {
		void onCreativeId(long creativeId);
	}

	public JsCallback callback;

	/**
	 * The listener is created once per handler, so register in handle and unregister in onDestroy
	 * receive the same instance.
	 */
	public CreativeIdListener creativeIdListener = new CreativeIdListener() {
		@Override
		public void onCreativeId(final long creativeId) {
			if (callback != null) {
				// The reply is posted to the UI thread, so the callback runs there whichever
				// thread reports the id.
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CreativeIdResult result = new CreativeIdResult();
						result.creativeId = creativeId;
						callback.respond(result);
					}
				});
			}
		}
	};

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		// Each request replaces the stored callback, so later ids are sent only to the most recent
		// caller.
		this.callback = callback;
		CrashLogManager.register(creativeIdListener);
	}

	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void onDestroy() {
		CrashLogManager.unregister(creativeIdListener);
	}
}
