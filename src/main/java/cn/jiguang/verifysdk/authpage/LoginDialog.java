/*
 * Bottom-anchored dialog that shows a line of text, a caller-supplied action view and a login
 * button, all styled from JVerifyUIConfig. Callers set the action view and click listener, then
 * call showWithConfig. The first call builds the content once, guarded by the shown flag, and
 * every call reapplies status and navigation bar styling before showing. Clicking the button
 * dismisses the dialog and then forwards the click to the stored listener. When the config has no
 * custom loading view, a hidden default LoadingView is placed inside the button and exposed
 * through loadingView.
 */
package cn.jiguang.verifysdk.authpage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.device.DeviceInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import app.main.module.codec.StringDecoder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class LoginDialog extends Dialog {
    public AuthPage.LoadingView loadingView;
    public View actionView;
    public View.OnClickListener clickListener;
    /**
     * Set on the first showWithConfig so the content is built only once; later calls reuse the
     * same views.
     */
    public AtomicBoolean shown = new AtomicBoolean(false);

    public LoginDialog(Context context) {
        super(context);
    }

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds the button as a centered LinearLayout sized in dp from the config and holding a
     * centered label. The background is first loaded as a bitmap from the configured path. If that
     * fails, the same string is looked up as a resource name, and a fixed fallback resource is
     * used if either step throws.
     */
    private LinearLayout createButton(final Context ctx, JVerifyUIConfig cfg,
                                      final View.OnClickListener l) {
        final LinearLayout button1 = new LinearLayout(ctx);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AuthPage.dpToPx(ctx,cfg.getLogBtnWidth()),
                AuthPage.dpToPx(ctx,cfg.getLogBtnHeight()));
        layoutParams.setMargins(AuthPage.dpToPx(ctx,16), AuthPage.dpToPx(ctx,30), 16, AuthPage.dpToPx(ctx,50));
        button1.setGravity(Gravity.CENTER);
        layoutParams.gravity = Gravity.CENTER;
        button1.setLayoutParams(layoutParams);
        button1.setGravity(Gravity.CENTER);
        button1.setId(1012);

        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        final TextView textView = new TextView(ctx);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cfg.getLogBtnTextSize());
        textView.setLayoutParams(layoutParams2);
        textView.setGravity(Gravity.CENTER);
        layoutParams2.gravity = Gravity.CENTER;
        textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        textView.setTextColor(cfg.getLogBtnTextColor());
        textView.getPaint().setFakeBoldText(cfg.isLogBtnTextBold());
        button1.addView(textView);

        // Stays 0 when the bitmap drawable was applied, so no resource background overrides it.
        int drawableId = 0;
        try {
            String logBtnBackgroundPath = cfg.getLogBtnBackgroundPath();
            Drawable drawable = DeviceInfo.loadBitmapDrawable(logBtnBackgroundPath);
            if (drawable != null) {
                button1.setBackgroundDrawable(drawable);
            } else {
                drawableId = DeviceInfo.getResourceIdOrThrow(ctx, logBtnBackgroundPath);
            }
        } catch (Throwable ex) {
            // Any Throwable from loading the bitmap or looking up the resource lands here and
            // switches to the fallback resource.
            drawableId = DeviceInfo.getResourceIdOrThrow(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (drawableId != 0) {
            button1.setBackgroundResource(drawableId);
        }

        // With a null listener the button gets no click handler, so tapping it neither dismisses
        // the dialog nor acts.
        if (l != null) {
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Failures while dismissing are swallowed so the listener below still
                        // runs.
                        LoginDialog.this.dismiss();
                    } catch (Throwable ignore) {
                    }
                    // The listener receives the button layout, not the label view that may have
                    // been tapped.
                    l.onClick(button1);
                }
            });
        }
        return button1;
    }

    /**
     * The loading view starts as GONE, so it takes no room inside the button until a caller makes
     * it visible.
     */
    private AuthPage.LoadingView createLoadingView(Context context) {
        AuthPage.LoadingView loadingView1 = new AuthPage.LoadingView(context);
        loadingView1.setBackgroundResource(DeviceInfo.getResourceIdOrThrow(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingView1.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.rightMargin = AuthPage.dpToPx(context, 12);
        loadingView1.setLayoutParams(lp);
        return loadingView1;
    }

    /**
     * Anchors the window to the bottom at full width and content height, and lets back or an
     * outside touch cancel it. Each step checks for a null window.
     */
    private void configureWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams p = dialogWindow == null ? null : dialogWindow.getAttributes();
        if (p != null) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (p != null) {
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (dialogWindow != null) {
            dialogWindow.setAttributes(p);
        }
    }

    /**
     * requestWindowFeature must be called before setContentView, which Android enforces by
     * throwing. The window sizing runs after the content is set.
     */
    private void setupContent(JVerifyUIConfig config) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(createContentLayout(config));
        configureWindow();
    }

    /**
     * Stacks three items in a white vertical layout, top to bottom: the text line with 15 dp
     * margins above and below, the action view, and the login button.
     */
    private ViewGroup createContentLayout(JVerifyUIConfig config) {
        final LinearLayout dialogLayout = new LinearLayout(getContext());
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setBackgroundColor(Color.WHITE);
        dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        final LinearLayout.LayoutParams digitTextParams =
                new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        final TextView numberView = new TextView(getContext());
        digitTextParams.setMargins(digitTextParams.leftMargin,
                AuthPage.dpToPx(getContext(),15),
                digitTextParams.rightMargin, AuthPage.dpToPx(getContext(),15));
        numberView.setGravity(Gravity.CENTER);
        digitTextParams.gravity = Gravity.CENTER;
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getNumberSize());
        numberView.setTextColor(config.getNumberColor());
        numberView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        numberView.setLayoutParams(digitTextParams);
        dialogLayout.addView(numberView);

        // The action view must be set before the first show and must not already have a parent.
        // addView throws for a null child and for a child that already has a parent.
        dialogLayout.addView(getActionView());

        LinearLayout button = createButton(getContext(), config, clickListener);
        // A loading view is created only when the config has none. Otherwise loadingView keeps its
        // earlier value, which is null on the first build.
        if (config.getCustomLoadingView() == null) {
            loadingView = createLoadingView(getContext());
            button.addView(loadingView);
        }
        dialogLayout.addView(button);

        return dialogLayout;
    }

    public View getActionView() {
        return actionView;
    }

    /**
     * The listener is read only while the content is built, so a change after the first show does
     * not reach the existing button; the same holds for setActionView.
     */
    public void setClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    public void setActionView(View actionView) {
        this.actionView = actionView;
    }

    public void showWithConfig(JVerifyUIConfig config) {
        // getAndSet makes the build-once check atomic. A different config on later calls only
        // changes the bar styling below, not the views already built.
        if (!shown.getAndSet(true)) {
            setupContent(config);
        }
        AuthPage.applyStatusBar(getWindow(), config.isPrivacyStatusBarHidden(), config.isPrivacyStatusBarTransparent(), config.isNavTransparent(),
                config.isPrivacyStatusBarColorWithNav(), false, config.isPrivacyStatusBarDarkMode(),
                config.isPrivacyVirtualButtonTransparent(), config.getPrivacyNavColor(), config.getPrivacyVirtualButtonColor(),
                config.isNavBarDarkMode(), config.isVirtualButtonHidden());
        super.show();
    }
}
