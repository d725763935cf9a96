/*
 * Forwards parse results from the page to a ParseListener. Each request's JSON parameters fill a
 * new ParsedInfo, which is passed to the listener given at construction. The page's callback is
 * never answered.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.core.webview.data.model.ParsedInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 用于传递解析结果，监听点为@ParseListener，结果相关参见@ParsedInfo
 */
public final class ParseCallbackHandler implements JsHandler {

	public ParseListener listener;

	public ParseCallbackHandler(ParseListener listener) {
		this.listener = listener;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		ParsedInfo parsedInfo = new ParsedInfo();
		try {
			JSONObject json = new JSONObject(params);
			parsedInfo.parseJson(json);
		} catch (JSONException e) {
			ExceptionLogger.printStackTrace(e);
		}
		// With a null listener the parsed result is discarded.
		if (listener != null) {
			listener.onResult(parsedInfo);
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

	public interface ParseListener {
		void onResult(ParsedInfo info);
	}
}
