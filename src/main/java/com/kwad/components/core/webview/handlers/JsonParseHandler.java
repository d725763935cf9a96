/*
 * Turns each request's JSON parameters into a new ParseModel for onModelParsed, the hook that
 * subclasses override. The page's callback is left unanswered.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.model.ParseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 将js发来的数据转为@ParseModel的model，再交给@onModelParsed
 */
public class JsonParseHandler implements JsHandler {

	@Override
	public final void handle(String params, @NonNull JsCallback callback) {
		ParseModel parseModel = new ParseModel();
		try {
			parseModel.parseJson(new JSONObject(params));
			onModelParsed(parseModel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onModelParsed(ParseModel model) {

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
