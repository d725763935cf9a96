// Stand-in for the verify SDK's AuthPage (not in the first commit): the SDK's own auth-page views.
// Holds the helpers the dialogs use: dp to px, the system bars as the UI config asks, and the
// spinning loading view of the login button.
package cn.jiguang.verifysdk.authpage;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class AuthPage {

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
