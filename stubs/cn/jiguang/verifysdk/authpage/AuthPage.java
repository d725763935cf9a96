// Stand-in for the verify SDK's AuthPage (not in the first commit): the SDK's own auth-page views,
// which the auth-page controller lays over a carrier's login activity. It shows the page as the SDK's
// LoginDialog in the look of the program's UI config for the page's orientation: the number, a
// privacy row (the checkbox starts as the config says; the agreement opens PrivacyWebDialog) and the
// login button, whose clicks go to the controller. hide/refresh take the page away and back while
// the carrier answers; showPrompt shows the config's hint toast when the privacy box is unchecked.
// Also holds the helpers the dialogs use: dp to px, the system bars as the UI config asks, and the
// spinning loading view of the login button.
package cn.jiguang.verifysdk.authpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.config.UiEventListener;
import cn.jiguang.verifysdk.login.core.VerifyManager;

public class AuthPage {
    public enum PageMode {
        DEFAULT
    }

    public final PageMode mode;
    public final String number;
    public final boolean privacyState;
    public final int orientation;
    public boolean retryDisabled;
    public final View.OnClickListener clickListener;
    public final CompoundButton.OnCheckedChangeListener checkListener;
    public UiEventListener uiEventListener;
    public LoginDialog dialog;
    public CheckBox privacyBox;

    public AuthPage(PageMode mode, String number, boolean privacyState, int orientation, boolean retryDisabled,
                    View.OnClickListener clickListener, CompoundButton.OnCheckedChangeListener checkListener) {
        this.mode = mode;
        this.number = number;
        this.privacyState = privacyState;
        this.orientation = orientation;
        this.retryDisabled = retryDisabled;
        this.clickListener = clickListener;
        this.checkListener = checkListener;
    }

    public void setListener(UiEventListener listener) {
        uiEventListener = listener;
    }

    public JVerifyUIConfig getUIConfig() {
        return VerifyManager.getInstance().getUIConfig(orientation);
    }

    public boolean show(final Activity activity) {
        final JVerifyUIConfig config = getUIConfig();
        if (config == null) {
            return false;
        }
        LinearLayout privacyRow = new LinearLayout(activity);
        privacyBox = new CheckBox(activity);
        privacyBox.setChecked(privacyState);
        privacyBox.setOnCheckedChangeListener(checkListener);
        privacyRow.addView(privacyBox);
        TextView agreement = new TextView(activity);
        agreement.setText(config.getAppPrivacyOneName());
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyWebDialog web = new PrivacyWebDialog(activity, 0);
                web.showWithConfig(config, activity);
                web.loadUrlWithTitle(config.getAppPrivacyOneUrl(), config.getAppPrivacyOneName());
            }
        });
        privacyRow.addView(agreement);
        dialog = new LoginDialog(activity);
        dialog.setActionView(privacyRow);
        dialog.setClickListener(clickListener);
        dialog.showWithConfig(config);
        setRetryEnabled(!retryDisabled);
        return true;
    }

    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void refresh() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setRetryEnabled(boolean enabled) {
        View button = dialog == null ? null : dialog.findViewById(1012);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void showPrompt(Context context) {
        JVerifyUIConfig config = getUIConfig();
        if (config != null && config.isHintToastEnabled() && config.getHintToast() != null) {
            config.getHintToast().show();
        }
    }

    public void onActivityRestarted(Activity activity) {
        refresh();
    }

    public void onActivityFinished(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void release() {
        dialog = null;
        privacyBox = null;
    }

    public static int dpToPx(Context context, int dp) {
        if (dp <= 0) {
            return dp;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static void applyStatusBar(Window window, boolean statusBarHidden, boolean statusBarTransparent,
                                      boolean navTransparent, boolean statusBarColorWithNav, boolean dialogMode,
                                      boolean statusBarDarkMode, boolean virtualButtonTransparent, int navColor,
                                      int virtualButtonColor, boolean navBarDarkMode, boolean virtualButtonHidden) {
        if (window == null) {
            return;
        }
        if (statusBarHidden) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (statusBarTransparent || navTransparent) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (statusBarColorWithNav && !dialogMode) {
                window.setStatusBarColor(navColor);
            }
            if (virtualButtonTransparent) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (virtualButtonColor != 0) {
                window.setNavigationBarColor(virtualButtonColor);
            }
        }
        int flags = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23) {
            flags = statusBarDarkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            flags = navBarDarkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (virtualButtonHidden) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** The loading mark of the login button: turns while it is shown. */
    public static class LoadingView extends ImageView {
        private final RotateAnimation rotation;

        public LoadingView(Context context) {
            super(context);
            rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(1000L);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            if (visibility == VISIBLE) {
                startAnimation(rotation);
            } else {
                clearAnimation();
            }
        }
    }
}
