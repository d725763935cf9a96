/*
 * Shows a full-width, centered dialog for editing the height stored under the "personal_height"
 * preference, filled in on creation with the saved value. Confirm rejects empty or non-integer
 * text with a short toast and leaves the dialog open. Otherwise it stores the parsed integer,
 * calls the subclass's onHeightSet hook and dismisses. Any other click, such as cancel, just
 * dismisses.
 */
package app.measure;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

import java.util.Objects;

import org.brilaria.template.tools.R;

public abstract class HeightInputDialog extends Dialog implements View.OnClickListener {

  public EditText heightInput;
  public Activity activity;

  public HeightInputDialog(Activity activity) {
    super(activity);
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.confirm) {
      if (heightInput.getText().toString().isEmpty()) {
        ShadowToast.show(Toast.makeText(activity, "请输入身高信息", Toast.LENGTH_SHORT));
        return;
      }
      String numberStr = heightInput.getText().toString();
      boolean isInteger = false;
      try {
        // Parsing here only validates: "-5" passes, while "170.5" or values beyond the int range
        // throw and are rejected.
        Integer.parseInt(numberStr);
        isInteger = true;
      } catch (NumberFormatException e) {
        isInteger = false;
      }
      if (!isInteger) {
        ShadowToast.show(Toast.makeText(activity, "请输入一个整数", Toast.LENGTH_SHORT));
        return;
      }
      AppUtils.putPref(activity,"personal_height",
              Integer.parseInt(heightInput.getText().toString()));
      onHeightSet();
    }
    // Reached for cancel and after a saved height, because the early returns above keep the dialog
    // open so the input can be corrected.
    dismiss();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_height_input);
    findViewById(R.id.confirm).setOnClickListener(this);
    findViewById(R.id.cancel).setOnClickListener(this);
    heightInput = findViewById(R.id.heightInput);
    // Falls back to 150 when no height has been saved yet.
    int height = (int) AppUtils.getPref(activity,"personal_height", 150);
    heightInput.setText(height + "");
    // Back presses and outside taps are disabled, so only the two buttons close the dialog.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // The width change only applies once the params are written back to the window below.
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
    Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.dialog_background);
    Objects.requireNonNull(getWindow()).setAttributes(params);
  }


  // Called after a valid height has been saved.
  public abstract void onHeightSet();
}
