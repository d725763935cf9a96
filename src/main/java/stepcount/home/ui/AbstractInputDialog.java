/*
 * Shows a dialog with one numeric field, prefilled from a stored integer preference (default 150),
 * and on confirm writes the parsed integer back through PrefsHelper before calling the subclass's
 * onSaved hook. onCreate must run before onClick, because it assigns editText and makes this
 * object the listener for both buttons. Cancel and confirm both end in dismiss, except when
 * confirm finds the field empty, which shows a toast and keeps the dialog open.
 */
package stepcount.home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.weldeza.stepcount.home.R;

import java.util.Objects;

import app.main.module.codec.StringDecoder;

public abstract class AbstractInputDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public EditText editText;

    /**
     * Subclass hook, called only after a non-empty value has been parsed and stored.
     */
    public abstract void onSaved();

    public AbstractInputDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            if (this.editText.getText().toString().isEmpty()) {
                ShadowToast.show(Toast.makeText(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
                return;
            } else {
                // Integer.parseInt accepts only text that forms a valid int, so input like "12a"
                // or "3000000000" throws before anything is stored.
                PrefsHelper.put(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(Integer.parseInt(this.editText.getText().toString())));
                onSaved();
            }
        }
        dismiss();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_input);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        this.editText = (EditText) findViewById(R.id.et_input);
        // The Integer default makes PrefsHelper.get take its getInt branch and return an Integer,
        // so this cast matches what it returns.
        int intValue = ((Integer) PrefsHelper.get(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 150)).intValue();
        this.editText.setText("" + intValue);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is MATCH_PARENT, which stretches the dialog to full width; it takes effect only once
        // setAttributes runs below.
        attributes.width = -1;
        // 17 is Gravity.CENTER.
        Objects.requireNonNull(getWindow()).setGravity(17);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.bg_dialog);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }
}
