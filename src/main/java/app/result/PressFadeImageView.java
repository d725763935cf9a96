/*
 * Image view that passes its enabled and pressed changes to a PressFeedback helper bound to
 * itself. When the helper is enabled, a disabled view is shown at 0.4 alpha and a press posts the
 * helper's runnable after a 30 ms delay.
 */
package app.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.measure.PressFeedback;

public class PressFadeImageView extends AppCompatImageView {
    public PressFeedback feedback = new PressFeedback((View)this);

    public PressFadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Any pending press runnable is removed first so a delayed press effect cannot override
        // the enabled or disabled alpha.
        if (this.feedback.enabled) {
            View view = feedback.viewRef.get();
            if (view != null) {
                view.removeCallbacks(feedback.runnable);
                view.setAlpha(enabled ? 1.0F : 0.4F);
            }
        }

    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        PressFeedback pressFeedback = this.feedback;
        if (pressFeedback.enabled) {
            View view = pressFeedback.viewRef.get();
            if (view != null) {
                // Disabled views get no press effect, so the 0.4 alpha stays in place.
                if (!view.isEnabled()) {
                    return;
                }

                view.postDelayed(pressFeedback.runnable, 30L);
            }
        }

    }
}
