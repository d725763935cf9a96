/*
 * Displays a web page whose URL and title arrive as string extras on the launching intent, both
 * keyed by strings from StringDecoder.decode. onCreate reads the extras, sets the title, and only
 * when the URL is non-empty calls setupWebView and then loads the page. setupWebView must run
 * before loadUrl: it enables JavaScript and zoom, attaches a WebViewClient that shows and hides
 * the progress bar around each page load, and a WebChromeClient that turns JavaScript alert and
 * confirm calls into native dialogs and feeds load progress into the bar. onDestroy stops loading
 * and destroys the WebView before the activity is torn down.
 */
package app.result;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.weldeza.stepcount.wp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;
import app.core.common.ui.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity2 extends BaseActivity {
    /**
     * Page to load; onCreate replaces a missing extra with "", so after it runs the value is never
     * null and the length check below cannot throw.
     */
    public String url = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ActionBar ah = getSupportActionBar();
        if (ah != null) {
            ah.setDisplayShowTitleEnabled(false);
        }
        ImageView backBtn = (ImageView) findCachedView(R.id.iv_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(v -> {
                onBackPressed();
            });
        }
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
            if (url == null) {
                url = "";
            }
        }
        intent = getIntent();
        // Stays null when there is no intent or no such extra, and is handed to setText as it is.
        String title = null;
        if (intent != null) {
            title = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        TextView titleText = (TextView) findCachedView(R.id.tv_title);
        if (titleText != null) {
            titleText.setText(title);
        }
        // An empty URL skips both setup and loading, leaving the WebView unconfigured and blank.
        if (url.length() > 0) {
            setupWebView();
            WebView webView = (WebView) findCachedView(R.id.web_view);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // Runs even when no URL was loaded, so the layout must contain web_view or this throws a
        // NullPointerException; loading is stopped before destroy, and both happen before
        // super.onDestroy.
        WebView webView = (WebView) findCachedView(R.id.web_view);
        webView.stopLoading();
        webView = (WebView) findCachedView(R.id.web_view);
        webView.destroy();
        super.onDestroy();
    }

    public final void setupWebView() {
        WebView webView = (WebView) findCachedView(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // LOAD_DEFAULT uses cached resources when their HTTP cache headers allow it; JavaScript
        // must be on for the alert and confirm hooks below to fire at all.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView = (WebView) findCachedView(R.id.web_view);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView = (WebView) findCachedView(R.id.web_view);
        // The activity is the context menu listener, so long-presses inside the page reach its
        // onCreateContextMenu.
        webView.setOnCreateContextMenuListener(this);
        webView = (WebView) findCachedView(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                // Runs once per finished page load and hides the bar that onPageStarted made
                // visible.
                ProgressBar bar = (ProgressBar) findCachedView(R.id.progress_bar);
                bar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                ProgressBar bar = (ProgressBar) findCachedView(R.id.progress_bar);
                bar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Refuse pages with invalid certificates
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // A URL equal to this decoded string is not reloaded explicitly; any other URL is
                // loaded into the same WebView, and returning false also leaves the navigation to
                // WebView.
                String scheme = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (!Intrinsics.areEqual(url, scheme)) {
                    WebView webView = (WebView) findCachedView(R.id.web_view);
                    webView.loadUrl(url);
                }
                return false;
            }

        });
        webView = (WebView) findCachedView(R.id.web_view);
        webView.setWebChromeClient(new WebChromeClient() {
            // Button handlers that settle the pending JsResult: confirm resumes the page's script
            // as OK, cancel resumes it as Cancel.
            private void alertOk(final JsResult result,
                                 final DialogInterface dialogInterface,
                                 final int i) {
                result.confirm();
            }

            private void confirmOk(final JsResult result,
                                   final DialogInterface dialogInterface,
                                   final int i) {
                result.confirm();
            }

            private void cancelConfirm(final JsResult result,
                                       final DialogInterface dialogInterface,
                                       final int i) {
                result.cancel();
            }

            @Override
            public boolean onJsAlert(final WebView view,
                                     final String url,
                                     final String message,
                                     final JsResult result) {
                // Returning true tells WebView the app shows its own dialog, so the script waits
                // until result is confirmed; setCancelable(false) makes the OK button the only way
                // to close it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(WebViewActivity2.this);
                alertDialog.setTitle(R.string.js_dialog_title);
                alertDialog.setMessage(message);
                alertDialog.setPositiveButton(android.R.string.ok,
                        (dialogInterface, i) -> alertOk(result, dialogInterface, i));
                alertDialog.setCancelable(false);
                alertDialog.create();
                alertDialog.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(final WebView view,
                                       final String url,
                                       final String message,
                                       final JsResult result) {
                // Follows the onJsAlert pattern with two buttons: OK confirms the result, so the
                // script's confirm() returns true, and Cancel cancels it, so confirm() returns
                // false.
                AlertDialog.Builder confirm = new AlertDialog.Builder(WebViewActivity2.this);
                confirm.setTitle(R.string.js_dialog_title);
                confirm.setMessage(message);
                confirm.setPositiveButton(android.R.string.ok,
                        (dialogInterface, i) -> confirmOk(result, dialogInterface, i));
                confirm.setNegativeButton(android.R.string.cancel,
                        (dialogInterface, i) -> cancelConfirm(result, dialogInterface, i));
                confirm.setCancelable(false);
                confirm.create();
                confirm.show();
                return true;
            }

            @Override
            public boolean onJsPrompt(final WebView view,
                                      final String url,
                                      final String message,
                                      final String defaultValue,
                                      final JsPromptResult result) {
                // Returning true marks the prompt as handled by the app, and no dialog is shown
                // for it.
                return true;
            }

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                // newProgress runs from 0 to 100, which matches the progress bar's default
                // maximum, so it is passed through unscaled.
                ProgressBar bar = (ProgressBar) findCachedView(R.id.progress_bar);
                bar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Views found by id for this activity instance; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public View findCachedView(final int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
