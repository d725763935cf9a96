/*
 * Parses each request's JSON parameters into a new ModelRequest and hands it to onModel, which
 * subclasses override. The callback is never used, so the page gets no reply.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.model.ModelRequest;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 将js发来的数据转为@ModelRequest的model，再交给@onModel
 */
public class ModelHandler implements JsHandler {

	@Override
	public final void handle(String params, @NonNull JsCallback callback) {
		ModelRequest modelRequest = new ModelRequest();
		try {
			modelRequest.parseJson(new JSONObject(params));
			onModel(modelRequest);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onModel(ModelRequest request) {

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
