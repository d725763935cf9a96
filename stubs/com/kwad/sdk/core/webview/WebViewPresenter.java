package com.kwad.sdk.core.webview;

import android.view.View;
import android.webkit.WebView;

import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's web-card context: the view that hosts the page, its WebView and
// the ad it shows.
public class WebViewPresenter {

    public View hostView;
    public WebView webView;
    public AdTemplate adTemplate;

    public WebViewPresenter(View hostView, WebView webView, AdTemplate adTemplate) {
        this.hostView = hostView;
        this.webView = webView;
        this.adTemplate = adTemplate;
    }
}
