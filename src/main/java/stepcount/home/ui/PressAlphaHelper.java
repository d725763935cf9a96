/*
 * Dims a view while it is pressed. onPress schedules a check 30 ms later that sets alpha to 0.3 if
 * the view is still pressed and to 1.0 if not. onRelease cancels that check and restores alpha to
 * 1.0, or to 0.4 when the view is disabled. The view is held weakly, so both calls do nothing once
 * it has been collected.
 */
package stepcount.home.ui;

import android.view.View;

import java.lang.ref.WeakReference;

public class PressAlphaHelper {
    public Runnable alphaRunnable;
    public boolean enabled;
    public WeakReference<View> viewRef;

    public PressAlphaHelper(View view) {
        this.enabled = true;
        this.alphaRunnable = new Runnable() {
            @Override
            public void run() {
                View view = PressAlphaHelper.this.viewRef.get();
                if (view != null) {
                    view.setAlpha(view.isPressed() ? 0.3f : 1.0f);
                }
            }
        };
        this.viewRef = new WeakReference<>(view);
    }

    public void onRelease(boolean viewEnabled) {
        if (this.enabled) {

            View view = this.viewRef.get();
            if (view != null) {
                view.removeCallbacks(this.alphaRunnable);
                view.setAlpha(viewEnabled ? 1.0f : 0.4f);
            }
        }
    }

    public void onPress(boolean pressed) {
        if (this.enabled) {

            View view = this.viewRef.get();
            if (view != null && view.isEnabled()) {

                // A tap released within 30 ms has its pending check removed by onRelease, so the
                // view never shows the dimmed state.
                view.postDelayed(this.alphaRunnable, 30);
            }
        }
    }
}
