/*
 * Parses each request's JSON parameters into a new ModelData and passes it to onModel, the hook
 * that subclasses override. The page's callback is never answered.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.model.ModelData;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 将js发来的数据转为@ModelData的model，再交给@onModel
 */
public class JsonModelHandler implements JsHandler {

	@Override
	public final void handle(String params, @NonNull JsCallback callback) {
		ModelData modelData = new ModelData();
		try {
			modelData.parseJson(new JSONObject(params));
			onModel(modelData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onModel(ModelData modelData) {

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
