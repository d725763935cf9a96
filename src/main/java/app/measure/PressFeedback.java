/*
 * Dims a view while it is pressed. Running the runnable sets alpha to 0.3 when the view is pressed
 * and to 1.0 otherwise.
 */
package app.measure;

import android.view.View;

import java.lang.ref.WeakReference;

public class PressFeedback {

  public Runnable runnable = () -> {
    View view = this.viewRef.get();
    if (view != null) {
      view.setAlpha(view.isPressed() ? 0.3f : 1.0f);
    }
  };

  public boolean enabled = true;

  /**
   * Weak, so this helper does not keep the view alive; once the view is collected, the runnable
   * does nothing.
   */
  public WeakReference<View> viewRef;

  public PressFeedback(View view) {
    super();
    this.viewRef = new WeakReference<>(view);
  }
}
