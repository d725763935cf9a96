package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import app.packageinfo.InstalledAppInfo;

/**
 * The install prompt: the app's name and description and install; a prompt that is not
 * mandatory can also be cancelled.
 */
public class DownloadDialogFactory extends DialogBuilder {

    public DownloadDialogFactory(boolean dismissCurrent, boolean remember) {
        super(dismissCurrent, remember);
    }

    @Override
    public Dialog buildDialog(Activity act, InstalledAppInfo installedAppInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act)
                .setTitle(installedAppInfo.label)
                .setMessage(installedAppInfo.desc)
                .setPositiveButton(android.R.string.ok, createClickListener(act.getApplicationContext()));
        if (!installedAppInfo.isMandatory()) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        return builder.create();
    }
}
