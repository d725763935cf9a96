/*
 * Full-screen web page: onCreate configures the WebView settings, loads a decoded URL and installs
 * a key listener that sends back presses into the page history before the activity handles them.
 */
package app.result;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldeza.stepcount.mine.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.core.framework.ui.common.AdEventRecorder;
import app.main.module.codec.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebViewActivity
extends AdEventRecorder {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        new Companion(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        WebSettings webSettings = ((WebView) findCachedView(R.id.webView)).getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT, which uses cached resources according to normal HTTP
        // cache rules.
        webSettings.setCacheMode(-1);
        // The app cache is kept under this activity's own cache directory.
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(0);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        // setSafeBrowsingEnabled exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        ((WebView) findCachedView(R.id.webView)).setFitsSystemWindows(true);
        ((WebView) findCachedView(R.id.webView)).setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        ((WebView) findCachedView(R.id.webView)).loadUrl(url);
        ((WebView) findCachedView(R.id.webView)).setOnKeyListener((view, keyCode, event) -> {
            return onKeyListener(WebViewActivity.this, view, keyCode, event);
        });
    }

    /**
     * Acts only on key-down of the back key. If the WebView has history, it goes back one page and
     * consumes the event. Otherwise it returns false, so the activity's default back handling
     * runs. Key-up events and all other keys also return false.
     */
    public static final boolean onKeyListener(WebViewActivity activity, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (((WebView) activity.findCachedView(R.id.webView)).canGoBack()) {
                    ((WebView) activity.findCachedView(R.id.webView)).goBack();
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Stores non-null lookups, so the repeated webView lookups in onCreate and onKeyListener reach
     * findViewById only once.
     */
    public View findCachedView(int id) {
        View v = this.viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            if (v != null) {
                this.viewCache.put(id, v);
            } else {
                v = null;
            }
        }
        return v;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
