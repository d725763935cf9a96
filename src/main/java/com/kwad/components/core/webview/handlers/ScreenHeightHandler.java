/*
 * Answers height requests from the page by asking a HeightProvider for an int height. The height
 * is sent back wrapped in a HeightResult, which writes the value under a single decoded field
 * name.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 处理高度请求，通过@HeightProvider的@getHeight返回高度
 */
public final class ScreenHeightHandler extends BaseHandler {

	public final HeightProvider heightProvider;

	public ScreenHeightHandler(HeightProvider provider) {
		heightProvider = provider;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		HeightResult result = new HeightResult();
		// With a null provider the request gets no reply, and the empty HeightResult is discarded.
		if (heightProvider != null) {
			// getHeight is marked MainThread and is called directly here, so handle must run on
			// the main thread to keep that contract.
			result.height = heightProvider.getHeight();
			callback.respond(result);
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

	/**
	 * Only serialises its value: parseJson is empty, so reading JSON into it leaves height at 0.
	 */
	public static final class HeightResult implements JsonModel {
		public int height;

		@Override
		public void parseJson(@Nullable JSONObject jsonObject) {
		}

		@Nullable
		@Override
		public JSONObject toJson() {
			JSONObject json = new JSONObject();
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), height);
			return json;
		}
	}

	public interface HeightProvider {
		@MainThread
		int getHeight();
	}
}
