/*
 * Sends ad status to the web page in two ways. Each request publishes the status held on the ad
 * template. As an Observer, it also republishes every non-null AdStatusInfo that an Observable it
 * is added to passes to update.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import java.util.Observable;
import java.util.Observer;

import app.main.module.codec.StringDecoder;

/**
 * 广告状态处理器
 */
public final class AdStatusHandler extends BaseHandler implements Observer {
	public AdTemplate mAdTemplate;

	public AdStatusHandler(AdTemplate adTemplate) {
		mAdTemplate = adTemplate;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		super.handle(params, callback);
		// mAdStatusInfo is read when the request arrives, so the page gets the current status and
		// not one captured at construction.
		publish(mAdTemplate.mAdStatusInfo);
	}

	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void update(Observable o, Object arg) {
		AdStatusInfo info = (AdStatusInfo) arg;
		// A null status is dropped without publishing. An argument of any other type would throw
		// ClassCastException on the cast above.
		if (info == null) {
			return;
		}
		publish(info);
	}
}
