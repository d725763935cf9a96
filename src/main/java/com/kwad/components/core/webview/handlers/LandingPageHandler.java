/*
 * Opens a landing page when the web page asks. The request may carry an ad template as a JSON
 * string under a named field; otherwise the template given at construction is used. The chosen
 * template is flagged for a forced landing-page jump and launched through CrashLogManager with the
 * host view's context.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.ad.convert.CrashLogManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebViewPresenter;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.core.log.ExceptionLogger;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 普通落地页打开处理器
 */
public final class LandingPageHandler implements JsHandler {
	public final WebViewPresenter presenter;

	public AdTemplate mAdTemplate;

	public LandingPageHandler(@NonNull WebViewPresenter presenter, @NonNull AdTemplate adTemplate) {
		this.presenter = presenter;
		mAdTemplate = adTemplate;
	}

	@Override
	public void handle(String params, @NonNull JsCallback callback) {
		try {
			JSONObject json = new JSONObject(params);
			// When the field is present, its value must itself be a JSON string. It is parsed into
			// a new AdTemplate that is used for this request only.
			if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				String jsonStr = json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				JSONObject jsonObject = new JSONObject(jsonStr);
				AdTemplate tempAdTemplate = new AdTemplate();
				tempAdTemplate.parseJson(jsonObject);
				openLandingPage(tempAdTemplate);
			} else {
				openLandingPage(mAdTemplate);
			}
			// The page is answered with a null payload only after a launch. Any exception above,
			// including bad JSON in either layer, is logged and skips this reply.
			callback.respond(null);
		} catch (Exception e) {
			ExceptionLogger.printStackTrace(e);
		}
	}

	/**
	 * 打开正常落地页
	 */
	private void openLandingPage(final AdTemplate adTemplate) {
		// This changes the passed template itself, so on the fallback path mAdTemplate keeps the
		// flag set for later requests.
		adTemplate.mIsForceJumpLandingPage = true;
		CrashLogManager.launch(new CrashLogManager.Builder(presenter.hostView.getContext())
				.setTemplate(adTemplate)
				.setType(1)
				.setFlag(false));
	}

	@NonNull
	@Override
	public String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void onDestroy() {

	}

}
