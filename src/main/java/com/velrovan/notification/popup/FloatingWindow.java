package com.velrovan.notification.popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view floating at the top of the screen over other windows. Showing needs the overlay
 * permission; without it the window stays hidden.
 */
public class FloatingWindow extends FrameLayout {

    /** Told once the window has gone away. */
    public interface OnDismissListener {
        void onDismiss();
    }

    public final WindowManager windowManager;
    public OnDismissListener onDismissListener;
    public boolean attached;

    public FloatingWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public WindowManager.LayoutParams layoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }

    public void show() {
        if (attached || windowManager == null) return;
        try {
            windowManager.addView(this, layoutParams());
            attached = true;
        } catch (RuntimeException denied) {
            // no overlay permission: nothing floats
        }
    }

    /** Takes the window away without telling the listener. */
    public void remove() {
        if (!attached) return;
        attached = false;
        try {
            windowManager.removeViewImmediate(this);
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    /** Takes the window away and tells the listener. */
    public void hide() {
        boolean wasShown = attached;
        remove();
        if (wasShown && onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void destroy() {
        remove();
        onDismissListener = null;
        removeAllViews();
    }

    public boolean isShowing() {
        return attached;
    }

    public View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
