/*
 * Dialog that shows a web page under a title bar with a back button, styled from the privacy-page
 * settings of JVerifyUIConfig. showWithConfig builds the views once, guarded by the shown flag,
 * then reapplies bar styling and shows the dialog. loadUrlWithTitle loads a page and sets the
 * title; it needs webView, so it must follow the first showWithConfig. Both the title-bar button
 * and the hardware back key step back through the WebView history. With no history left, the
 * button cancels the dialog, while the key falls through to the dialog's default back handling.
 */
package cn.jiguang.verifysdk.authpage;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.device.DeviceInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import app.main.module.codec.StringDecoder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class PrivacyWebDialog extends Dialog {

    /**
     * Created in createContentLayout, so it is null until the first showWithConfig.
     */
    public WebView webView;
    public TextView titleView;

    public AtomicBoolean shown = new AtomicBoolean(false);

    public PrivacyWebDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The title bar is added first so it sits above the WebView, which then fills the remaining
     * height of the vertical layout.
     */
    private ViewGroup createContentLayout(JVerifyUIConfig config) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        layout.addView(createTitleBar(getContext(), config, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               goBack2(PrivacyWebDialog.this);
            }
        }));

        webView = new WebView(getContext());
        DeviceInfo.configureWebView(webView);
        webView.setBackgroundColor(Color.WHITE);
        final LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(
                MATCH_PARENT, MATCH_PARENT);
        layout.addView(webView, mWebViewLp);

        // setFitsSystemWindows needs API 14, so the layout is padded clear of system bars only
        // from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            layout.setFitsSystemWindows(true);
        }
        return layout;
    }

    /**
     * Static accessor that the anonymous key listener uses to reach the webView field.
     */
    public static WebView getWebView(PrivacyWebDialog privacyWebDialog) {
        return privacyWebDialog.webView;
    }

    /**
     * Builds a 49 dp bar with a single-line title, centered and cut off with an ellipsis past 300
     * dp, plus a back button on the left.
     */
    private RelativeLayout createTitleBar(final Context ctx, JVerifyUIConfig config,
                                          final View.OnClickListener l) {
        final RelativeLayout statusBar = new RelativeLayout(ctx);
        final RelativeLayout.LayoutParams relativeLayoutParams =
                new RelativeLayout.LayoutParams(MATCH_PARENT, AuthPage.dpToPx(ctx, 49));
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        statusBar.setLayoutParams(relativeLayoutParams);
        titleView = new TextView(ctx);
        titleView.setMaxWidth(AuthPage.dpToPx(ctx,300));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        final RelativeLayout.LayoutParams titleViewParam =
                new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        titleViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        titleView.setLayoutParams(titleViewParam);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyNavTitleTextSize());
        statusBar.addView(titleView);

        statusBar.setBackgroundColor(config.getPrivacyNavColor());
        titleView.setTextColor(config.getPrivacyNavTitleTextColor());
        titleView.getPaint().setFakeBoldText(config.isPrivacyNavTitleTextBold());

        View backButton = config.getPrivacyNavReturnBtn();
        // Default back button: an ImageView whose image comes from the configured path or a
        // fallback name. It is loaded first as a bitmap file and otherwise looked up as a
        // resource.
        if (backButton == null) {
            ImageView backImgView = new ImageView(ctx);
            backButton = backImgView;
            final RelativeLayout.LayoutParams backImgParam =
                    new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            backImgParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            backImgParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            backImgParam.setMargins(AuthPage.dpToPx(ctx, 12), 0, 0, 0);
            backButton.setLayoutParams(backImgParam);

            backButton.setBackgroundColor(0);
            String path = config.getPrivacyNavReturnBtnPath();
            if (TextUtils.isEmpty(path)) {
                path = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            Drawable drawable = DeviceInfo.loadBitmapDrawable(path);
            if (drawable != null) {
                ((ImageView) backImgView).setImageDrawable(drawable);
            } else {
                ((ImageView) backImgView).setImageResource(DeviceInfo.getResourceIdOrThrow(ctx, path));
            }
            ((ImageView) backImgView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            backButton.setClickable(true);
        } else {
            // A custom return button from the config is reused with its own layout params. It is
            // detached from any earlier parent first, because a view can have only one parent and
            // addView would throw.
            ViewParent p = backButton.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(backButton);
            }
        }

        // setOnClickListener replaces any click listener already attached to a custom button.
        if (l != null) {
            backButton.setOnClickListener(l);
        }
        statusBar.addView(backButton);

        return statusBar;
    }

    /**
     * Cancel, unlike dismiss, also runs any registered cancel listener before closing.
     */
    private void goBackOrCancel() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            cancel();
        }
    }

    /**
     * Creates the layout first, because the settings and clients below need the new webView.
     */
    private void initView(JVerifyUIConfig config, Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(createContentLayout(config));

        WebSettings webSettings = webView.getSettings();

        DeviceInfo.configureWebSettings(webSettings);
        applyDarkMode(webSettings, context, config.isPrivacyViewDarkMode());

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing URLs to another app.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){});
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 重写WebView的回退(back键)事件
                    if (keyCode == KeyEvent.KEYCODE_BACK && getWebView(PrivacyWebDialog.this).canGoBack()) {
                        getWebView(PrivacyWebDialog.this).goBack();
                        return true; // 不再继续执行Back键
                    }
                }
                // Returning false lets the dialog handle back itself; the dialog is cancelable by
                // default, so it closes.
                return false;
            }
        });
    }

    /**
     * Static helper called from the title bar's anonymous click listener.
     */
    public static void goBack2(PrivacyWebDialog privacyWebDialog) {
        privacyWebDialog.goBackOrCancel();
    }

    /**
     * 处理深色模式
     */
    public void applyDarkMode(WebSettings webSettings, Context context, boolean isPrivacyViewDarkMode) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int nightMode = uiModeManager.getNightMode();
        // Forced dark is turned on only when the config asks for it and the system reports
        // MODE_NIGHT_YES. Every other case, including MODE_NIGHT_AUTO, turns it off. setForceDark
        // exists only from API 29 (Q), so older devices keep the WebView default.
        if (isPrivacyViewDarkMode && nightMode == UiModeManager.MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
    }

    /**
     * context is passed only to initView for the dark-mode check, so later calls ignore it.
     */
    public void showWithConfig(JVerifyUIConfig config, Context context) {
        if (!shown.getAndSet(true)) {
            initView(config, context);
        }

        AuthPage.applyStatusBar(getWindow(), config.isPrivacyStatusBarHidden(), config.isPrivacyStatusBarTransparent(), config.isNavTransparent(),
                config.isPrivacyStatusBarColorWithNav(), false, config.isPrivacyStatusBarDarkMode(),
                config.isPrivacyVirtualButtonTransparent(), config.getPrivacyNavColor(), config.getPrivacyVirtualButtonColor(),
                config.isNavBarDarkMode(), config.isVirtualButtonHidden());
        super.show();
    }

    /**
     * Throws NullPointerException if called before the first showWithConfig, because webView is
     * still null then.
     */
    public void loadUrlWithTitle(String url, String title) {
        webView.loadUrl(url);
        if (titleView != null) {
            titleView.setText(title);
        }
    }


}
