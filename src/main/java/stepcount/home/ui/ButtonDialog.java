/*
 * A notice dialog whose two buttons both just dismiss it. onCreate gives it the same full-width,
 * centered window with a custom background as the input dialog.
 */
package stepcount.home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.weldeza.stepcount.home.R;

import java.util.Objects;

public class ButtonDialog extends Dialog implements View.OnClickListener {
    public ButtonDialog(Activity activity) {
        super(activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Both notice buttons route here, so either one closes the dialog and nothing else
        // happens.
        dismiss();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_notice);
        findViewById(R.id.btn_notice_ok).setOnClickListener(this);
        findViewById(R.id.btn_notice_close).setOnClickListener(this);
        // Back presses and outside taps are ignored, so only the buttons can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = -1;
        Objects.requireNonNull(getWindow()).setGravity(17);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.bg_dialog);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }
}
