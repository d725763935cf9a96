/*
 * Abstract FrameLayout base for ad views, bound to an Activity and a string value; subclasses
 * decide readiness and loading. It adds a check of value against a fixed default, a helper to
 * resume WebView timers, and a cookie setter.
 */
package app.ads.bridge.web.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.main.module.codec.StringDecoder;

public abstract class BaseAdView extends FrameLayout {

    /**
     * Decoded once at class load and compared by isDefaultValue.
     */
    public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{-28, -25}, new byte[]{-110, -42});
    public Activity activity;
    public final String value;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public abstract boolean isReady();

    public abstract void load();

    public BaseAdView(Activity activity, String value) {
        super(activity);
        this.activity = activity;
        this.value = value;
    }

    public boolean isDefaultValue() {
        // Called on the constant, so a null value simply yields false.
        return DEFAULT_VALUE.equals(value);
    }

    /**
     * resumeTimers acts process-wide on all WebViews, and any throwable is ignored; a null view is
     * skipped.
     */
    public static void resumeWebTimers(WebView webView) {
        if (webView != null) {
            try {
                webView.resumeTimers();
            } catch (Throwable th) {
            }
        }
    }

    public void setCookie(String url, String cookie) {
        // A null or empty cookie is ignored.
        if (!TextUtils.isEmpty(cookie)) {
            // createInstance must run before getInstance, which fails if CookieSyncManager was
            // never created; the second sync pushes the new cookie to storage.
            CookieSyncManager.createInstance(activity.getApplicationContext()).sync();
            CookieManager.getInstance().setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
    }

}
