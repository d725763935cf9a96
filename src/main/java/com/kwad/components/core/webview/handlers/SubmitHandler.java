/*
 * Delivers submissions from the page to a SubmitListener. Each request's JSON parameters become a
 * SubmitModel that is passed to onSubmit. The page's callback is never answered.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.model.SubmitModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 将js发来的数据转为@SubmitModel，再交给@SubmitListener；未设置监听时忽略请求
 */
public final class SubmitHandler implements JsHandler {

	public interface SubmitListener {
		void onSubmit(SubmitModel model);
	}

	public SubmitListener listener;

	public final void setListener(SubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		// The check comes before parsing, so requests that arrive with no listener, including
		// after onDestroy has cleared it, are dropped without any work.
		if (listener == null) {
			return;
		}
		SubmitModel submitModel = new SubmitModel();
		try {
			submitModel.parseJson(new JSONObject(params));
			listener.onSubmit(submitModel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void onDestroy() {
		listener = null;
	}
}
