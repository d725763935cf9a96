package com.kwad.sdk.core.webview;

import android.view.View;
import android.webkit.WebView;

import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's JS bridge context under its short name: the same as WebViewPresenter.
public class b_2 extends WebViewPresenter {

    public b_2(View hostView, WebView webView, AdTemplate adTemplate) {
        super(hostView, webView, adTemplate);
    }
}
