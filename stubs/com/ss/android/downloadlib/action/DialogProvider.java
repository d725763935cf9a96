// Stand-in for the ad download library's dialog provider (not in the project): the app
// downloader's install-state hook that hands out the library's own dialog builder
// (AlertDialogBuilder), the ad model its dialog events are logged against (none is known here),
// and the shown dialog as the app downloader's dialog.
package com.ss.android.downloadlib.action;

import android.app.Dialog;
import android.content.Context;

import com.ss.android.downloadad.api.info.AdInfoProvider;
import com.ss.android.socialbase.appdownloader.api.DialogBuilder;
import com.ss.android.socialbase.appdownloader.api.DownloadDialog;
import com.ss.android.socialbase.appdownloader.api.InstallStateListener;

public class DialogProvider implements InstallStateListener {

    public static AdInfoProvider getEventModel() {
        return null;
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public DialogBuilder createDialogBuilder(Context context) {
        return new AlertDialogBuilder(this, context);
    }

    public static class DialogWrapper implements DownloadDialog {
        private final Dialog dialog;

        public DialogWrapper(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }
}
