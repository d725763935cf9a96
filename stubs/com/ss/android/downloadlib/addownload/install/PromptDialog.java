// Stand-in for the ad download library's prompt dialog (not in the project): a title, a message, a
// confirm and a cancel button, each telling the prompt's listener.
package com.ss.android.downloadlib.addownload.install;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

public class PromptDialog {

    public static class Builder {
        private final Activity activity;
        private boolean cancelable = true;
        private String title;
        private String message;
        private String confirmText;
        private DownloadPromptListener callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCallback(DownloadPromptListener callback) {
            this.callback = callback;
            return this;
        }

        public Dialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCancelable(cancelable)
                    .setPositiveButton(TextUtils.isEmpty(confirmText) ? activity.getString(android.R.string.ok) : confirmText, (d, w) -> {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (d, w) -> {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    });
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            return builder.create();
        }
    }
}
