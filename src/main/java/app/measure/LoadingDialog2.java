/*
 * Non-cancelable dialog over the layoutLoading layout; its cancel and confirm buttons both close
 * it. onCreate sizes the window to the screen width minus 50 dp, centres it, and applies the
 * loading background and the animation style. dismiss() is overridden so that calling it when the
 * dialog is not showing does nothing.
 */
package app.measure;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.brilaria.template.tools.R;

public class LoadingDialog2 extends Dialog implements View.OnClickListener {

  public Activity activity;

  public LoadingDialog2(Activity context) {
    super(context);
    this.activity = context;
  }

  @Override
  public void dismiss() {
    // The dialog is dismissed only while showing, and any exception is swallowed, so the buttons
    // and onCreate can call this repeatedly without failing.
    try {
      boolean showing = this.isShowing();
      if (showing) {
        super.dismiss();
      }
    } catch (Exception e) {
      // 忽略异常
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.layoutLoading);
    View cancelBtn = this.findViewById(R.id.cancelButton);
    cancelBtn.setOnClickListener(this);
    cancelBtn = this.findViewById(R.id.confirmButton);
    cancelBtn.setOnClickListener(this);
    this.setCancelable(false);
    this.setCanceledOnTouchOutside(false);
    Window window = this.getWindow();
    // Without a window there is nothing to size, so the dialog closes itself and skips the layout
    // steps.
    if (window == null) {
      this.dismiss();
      return;
    }
    window = this.getWindow();
    WindowManager.LayoutParams attrs = window.getAttributes();
    int screenWidth = AppUtils.screenWidth(activity);
    Resources res = activity.getResources();
    DisplayMetrics metrics = res.getDisplayMetrics();
    float density = metrics.density;
    // The 50 dp margin is converted to pixels with rounding. At density 3.0 on a 1080 px screen,
    // 50 × 3.0 + 0.5 = 150.5 truncates to 150, giving a 930 px wide dialog.
    int dialogWidth = screenWidth - (int) (50.0f * density + 0.5f);
    attrs.width = dialogWidth;
    attrs.height = -2;
    window = this.getWindow();
    window.setGravity(Gravity.CENTER);
    window = this.getWindow();
    window.setBackgroundDrawableResource(R.drawable.loadingBackground);
    window = this.getWindow();
    window.setWindowAnimations(R.style.dialogAnimation);
    window = this.getWindow();
    // The edited attributes take effect only once they are written back to the window here.
    window.setAttributes(attrs);
  }

  @Override
  public void onClick(View v) {
    this.dismiss();
  }
}
