/*
 * Non-cancelable, full-width, centred dialog over the layoutTemplate layout. The class is itself
 * the click listener for its close and OK buttons, and either button dismisses it.
 */
package app.measure;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import java.util.Objects;

import org.brilaria.template.tools.R;

public class TemplateDialog extends Dialog implements View.OnClickListener {

  public TemplateDialog(Activity activity) {
    super(activity);
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layoutTemplate);
    View closeBtn = findViewById(R.id.closeButton);
    closeBtn.setOnClickListener(this);
    View okBtn = findViewById(R.id.okButton);
    okBtn.setOnClickListener(this);
    // Back presses and touches outside do not close it, so the user can close it only through its
    // two buttons.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    int MATCH_PARENT = -1;
    params.width = MATCH_PARENT;
    int CENTER = 17;
    // requireNonNull turns a missing window into an immediate NullPointerException. The attributes
    // are written back last, so the full width applies.
    Objects.requireNonNull(getWindow()).setGravity(CENTER);
    int dialogBackground = R.drawable.dialogBackground;
    Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(dialogBackground);
    Objects.requireNonNull(getWindow()).setAttributes(params);
  }
}
