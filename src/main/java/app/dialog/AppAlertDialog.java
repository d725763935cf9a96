package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import app.packageinfo.InstalledAppInfo;

/**
 * The install prompt of an app the user may leave running in the background: the app's name and
 * description, install and a second button (which DialogBuilder turns into going to the back when
 * the prompt is mandatory).
 */
public class AppAlertDialog extends DialogBuilder {

    public AppAlertDialog(boolean dismissCurrent, boolean remember) {
        super(dismissCurrent, remember);
    }

    @Override
    public Dialog buildDialog(Activity act, InstalledAppInfo installedAppInfo) {
        return new AlertDialog.Builder(act)
                .setTitle(installedAppInfo.label)
                .setMessage(installedAppInfo.desc)
                .setPositiveButton(android.R.string.ok, createClickListener(act.getApplicationContext()))
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
    }
}
