/*
 * Shows a consent dialog that loads an agreement page from PasteManager into a WebView, with an
 * agree button and a close icon. onCreate finds the views, wires both buttons and sets the agree
 * label. It then calls initWebView, which applies configureWebSettings before adding the clients
 * and loading the page, and logs a show event last. Agree runs agreeCallback, logs an event chosen
 * by mode and type, and dismisses. Close runs cancelCallback and dismisses.
 */
package app.mine.vipgoods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeza.bridge.paster.PasteManager;
import com.weldeza.stepcount.mine.R;

import java.util.Objects;

import app.device.util.ServiceHelper;
import app.main.module.codec.StringDecoder;
import ads.core.AnalyticsEvents;
import ads.core.events.AdEventSink;
import lib.common.core.view.dialog.core.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 此為隱私權說明
 */
public final class PrivacyDialog extends BaseDialog {

    /**
     * Compared with type to choose which analytics event is logged, and privacyType plays the same
     * role for the second branch. A type that matches neither logs nothing.
     */
    public static final String MODE_AGREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String privacyType = StringDecoder.decode(new byte[]{}, new byte[]{});

    public WebView webView;
    public ImageView cancelView;
    /**
     * Only read in dismiss, where it is cancelled if set. Nothing in this class assigns it.
     */
    public AdEventSink.Countdown countDownTimer;
    public TextView agreeView;
    public final Function0<Unit> agreeCallback;
    public final Function0<Unit> cancelCallback;
    public final String type;
    /**
     * Unlike type, this field is not final. Together with type it picks one of four analytics
     * events, both on show and on agree.
     */
    public String mode;

    public PrivacyDialog(Context context, Function0<Unit> agreeCallback,
            Function0<Unit> cancelCallback, String type, String mode) {
        // The two-argument inflate attaches the layout to the new FrameLayout and returns that
        // FrameLayout, so BaseDialog receives the wrapper and not the layout's own root.
        super(context, LayoutInflater.from(context).inflate(R.layout.ओच, new FrameLayout(context)), false);
        this.agreeCallback = agreeCallback;
        this.cancelCallback = cancelCallback;
        this.type = type;
        this.mode = mode;
    }

    /**
     * Needs webView to have been found in onCreate. Settings are applied before the clients and
     * before loadUrl, so the first load already uses them.
     */
    public final void initWebView() {
        configureWebSettings();
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView itself load URLs that start with either
                    // decoded prefix. Any other URL goes to an outside activity, and returning
                    // true keeps the WebView from loading it.
                    if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return false;
                    } else {
                        // Any other link is handed over to an outside activity
                        try {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                            // If the activity fails to start, the error is only logged. True is
                            // still returned, so the page stays where it is.
                            ServiceHelper.startActivity(PrivacyDialog.this.getContext(), intent);
                        } catch (Exception e) {
                            Log.e(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e
                            );
                        }
                        return true;
                    }
                }
            });
        }
        if (webView != null) {
            webView.setWebChromeClient(new PrivacyWebChromeClient());
        }
        if (webView != null) {
            webView.loadUrl(PasteManager.INSTANCE.getVipPrivacyAgreement());
        }
    }

    public final void configureWebSettings() {
        WebSettings webSettings = webView != null ? webView.getSettings() : null;
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setGeolocationEnabled(false);
        webSettings.setSupportZoom(false);
        //自適應螢幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport with overview mode fits the page's width to the WebView.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.supportMultipleWindows();
        // File URLs and content provider URLs are both blocked for this page.
        webSettings.setAllowFileAccess(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(false);

        webSettings.setTextZoom(100);

        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        // Only on API levels above 17, so level 17 and below keep the platform default.
        if (Build.VERSION.SDK_INT > 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Keeps an HTTPS page from loading HTTP subresources. The setter exists from API 21,
            // hence the check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up after super.onCreate. findViewById returns null for a missing id,
        // and the null checks below then skip that view.
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.गाु);
        agreeView = (TextView) findViewById(R.id.गवांाप्);
        cancelView = (ImageView) findViewById(R.id.गगरछ्ुवुु);
        if (agreeView != null) {
            // Order on agree: the callback runs first, then an event is logged, then the dialog
            // closes.
            agreeView.setOnClickListener(view -> {
                agreeCallback.invoke();
                // mode is compared with a decoded string to choose between two groups of events.
                // Within each group, type picks the MODE_AGREE or the privacyType event, which
                // gives four possible events.
                if (Objects.equals(mode, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (Objects.equals(type, MODE_AGREE)) {
                        AnalyticsEvents.logEvent$default(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, 262138, null);
                    } else if (Objects.equals(type, privacyType)) {
                        AnalyticsEvents.logEvent$default(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, 262138, null);
                    }
                } else {
                    if (Objects.equals(type, MODE_AGREE)) {
                        AnalyticsEvents.logEvent$default(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, 262138, null);
                    } else if (Objects.equals(type, privacyType)) {
                        AnalyticsEvents.logEvent$default(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, 262138, null);
                    }
                }
                // This calls the override below, so any countDownTimer is cancelled as well.
                dismiss();
            });
        }
        if (cancelView != null) {
            // The close icon logs no analytics.
            cancelView.setOnClickListener(view -> {
                cancelCallback.invoke();
                dismiss();
            });
        }
        if (agreeView != null) {
            // The label is set in code and replaces any text from the layout.
            agreeView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Must run after webView is assigned above, because initWebView reads that field.
        initWebView();
        // The same mode and type split as on agree, here logging that the dialog was shown.
        if (Objects.equals(mode, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Objects.equals(type, MODE_AGREE)) {
                AnalyticsEvents.logEvent$default(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, 262138, null);
            } else if (Objects.equals(type, privacyType)) {
                AnalyticsEvents.logEvent$default(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, 262138, null);
            }
        } else {
            if (Objects.equals(type, MODE_AGREE)) {
                AnalyticsEvents.logEvent$default(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, 262138, null);
            } else if (Objects.equals(type, privacyType)) {
                AnalyticsEvents.logEvent$default(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, 262138, null);
            }
        }
    }

    @Override
    public void dismiss() {
        // countDownTimer may never have been set, hence the check. super.dismiss then closes the
        // dialog.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.dismiss();
    }
}
