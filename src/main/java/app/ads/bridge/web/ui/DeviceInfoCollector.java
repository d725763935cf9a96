/*
 * Builds and shows modal alert dialogs. createBuilder adds each button only when it has both a
 * label and a listener. showAlertDialog adds the title and message, blocks outside touches and the
 * back key, and then shows the dialog. The dialog is returned even if showing it threw.
 */
package app.ads.bridge.web.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.main.module.codec.StringDecoder;
import app.drawable.FileLogger;

public class DeviceInfoCollector {

    public static AlertDialog.Builder createBuilder(Context context, String title, String cancel, DialogInterface.OnClickListener cancelListener, String confirm, DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A label without a listener gets no button: a cancel text with a null cancelListener adds
        // no negative button.
        if (!TextUtils.isEmpty(confirm) && confirmListener != null) {
            builder.setPositiveButton(confirm, confirmListener);
        }
        if (!TextUtils.isEmpty(cancel) && cancelListener != null) {
            builder.setNegativeButton(cancel, cancelListener);
        }
        return builder;
    }

    public static Dialog showAlertDialog(Context context, String title, String content, String cancel, DialogInterface.OnClickListener cancelListener, String confirm, DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder builder = createBuilder(context, title, cancel, cancelListener, confirm, confirmListener);
        builder.setTitle(title);
        builder.setMessage(content);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 4 is KEYCODE_BACK; consuming it keeps the dialog open, so only its buttons or a
                // dismiss call close it.
                if (keyCode == 4) {
                    return true;
                }
                return false;
            }
        });
        // A failed show is logged, and the dialog is still returned unshown.
        try {
            dialog.show();
        } catch (Throwable e) {
            FileLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return dialog;
    }

}
