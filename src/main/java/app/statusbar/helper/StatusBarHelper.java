package app.statusbar.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Collects the status bar settings of a page (icon shade, colour, whether the content fits below
 * it) and applies them to the page's window together.
 */
public final class StatusBarHelper {

    private final Activity activity;
    private boolean lightStatusBar;
    private int statusBarColorRes;
    private boolean fitsSystemWindows;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper wrap(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** Starts from a see-through bar with light icons that does not push the content down. */
    public StatusBarHelper init() {
        lightStatusBar = false;
        statusBarColorRes = android.R.color.transparent;
        fitsSystemWindows = false;
        return this;
    }

    public StatusBarHelper setLightStatusBar(boolean light) {
        lightStatusBar = light;
        return this;
    }

    public StatusBarHelper setStatusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public StatusBarHelper setFitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
