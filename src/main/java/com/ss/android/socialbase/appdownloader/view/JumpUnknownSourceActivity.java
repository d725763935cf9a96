/*
 * Asks the user, over an invisible activity, to allow installs from unknown sources before a
 * downloaded package is installed. Each onResume reads the pending install intent, download id and
 * JSON parameters from the current intent. Without parameters the activity closes; otherwise
 * showUnknownSourceDialog builds the dialog once and it is shown. Confirming opens the settings
 * page through InstallPolicyChecker, or starts the install intent if that fails, while declining
 * or cancelling starts the install intent when one was passed. Each choice is reported and ends
 * the activity, which also registers itself with InstallErrorHandler when created or given a new
 * intent.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.main.module.codec.StringDecoder;

import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.appdownloader.InstallPolicyChecker;
import com.ss.android.socialbase.appdownloader.NotificationResourceUtils;
import com.ss.android.socialbase.appdownloader.api.DialogBuilder;
import com.ss.android.socialbase.appdownloader.api.DownloadDialog;
import com.ss.android.socialbase.appdownloader.api.InstallStateListener;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;
import com.ss.android.socialbase.appdownloader.InstallErrorHandler;

import org.json.JSONObject;

public class JumpUnknownSourceActivity extends Activity {
    /**
     * Built once and reused on later resumes; it stays null if building throws.
     */
    public DownloadDialog dialog;
    /**
     * Read from the intent, -1 when the extra is absent; passed to every InstallPolicyChecker
     * report.
     */
    public int downloadId;
    @Nullable
    public Intent extraIntent;
    public Intent launchIntent;

    /**
     * Parsed from a string extra; if parsing fails it keeps its previous value, and while it is
     * null the activity closes before any dialog.
     */
    public JSONObject jsonParams;

    /**
     * Static accessors returning the given activity's fields.
     */
    public static Intent getExtraIntent(JumpUnknownSourceActivity activity) {
        return activity.extraIntent;
    }

    public static int getDownloadId(JumpUnknownSourceActivity activity) {
        return activity.downloadId;
    }

    public static JSONObject getJsonParams(JumpUnknownSourceActivity activity) {
        return activity.jsonParams;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        hideWindow();
        // Registers this activity with the install error handler; onNewIntent repeats this so the
        // handler also sees reuse of the same instance.
        InstallErrorHandler.getInstance().attachActivity(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        InstallErrorHandler.getInstance().attachActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        this.launchIntent = intent;
        if (intent != null) {
            // Read on every resume, so an intent set through onNewIntent replaces these values
            // even though the dialog is built only once.
            this.extraIntent = (Intent) intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.downloadId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            try {
                // A missing or malformed string makes the constructor throw; the exception is
                // printed and the method goes on with the old value.
                this.jsonParams = new JSONObject(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.jsonParams == null) {
            DownloadInstallUtils.finishActivitySafely(this);
            return;
        }
        showUnknownSourceDialog();
        DownloadDialog currentDialog = this.dialog;
        // An existing but hidden dialog is shown again; with no dialog the activity finishes
        // rather than stay invisible.
        if (currentDialog != null && !currentDialog.isShowing()) {
            this.dialog.show();
        } else if (this.dialog == null) {
            finish();
        }
    }

    // Makes the activity window fully transparent so only the dialog is visible.
    private void hideWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.0f;
        window.setAttributes(attributes);
    }

    private void showUnknownSourceDialog() {
        if (this.dialog == null && this.launchIntent != null) {
            try {
                InstallStateListener listener = AppDownloadHolder.getInstance().getInstallStateListener();
                DialogBuilder builder = null;
                if (listener != null) {
                    builder = listener.createDialogBuilder(this);
                }
                if (builder == null) {
                    builder = new com.ss.android.socialbase.appdownloader.dialog.DefaultDialogBuilder(this);
                }
                int titleId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int positiveTextId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int negativeTextId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The JSON parameters may supply the message text; an empty or absent value falls
                // back to a resource string.
                String message = this.jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(message)) {
                    message = getString(NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                builder.setTitle(titleId).setMessage(message).setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Falls back to the pending intent when the settings page cannot be opened
                        if (!InstallPolicyChecker.jumpToUnknownSourceSettings(JumpUnknownSourceActivity.this, JumpUnknownSourceActivity.this.extraIntent, JumpUnknownSourceActivity.this.downloadId, JumpUnknownSourceActivity.this.jsonParams)) {
                            InstallPolicyChecker.startInstallIntent(JumpUnknownSourceActivity.this, JumpUnknownSourceActivity.this.extraIntent, true);
                        } else {
                            InstallPolicyChecker.reportJumpSuccess(JumpUnknownSourceActivity.this.downloadId, JumpUnknownSourceActivity.this.jsonParams);
                        }
                        // The confirm report is sent whichever path was taken, after the
                        // jump-success report when the settings page opened.
                        InstallPolicyChecker.reportConfirm(JumpUnknownSourceActivity.this.downloadId, JumpUnknownSourceActivity.this.jsonParams);
                        JumpUnknownSourceActivity.this.finish();
                    }
                }).setNegativeButton(negativeTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Declining still starts the install intent when one was supplied, then
                        // reports a cancel.
                        if (JumpUnknownSourceActivity.this.extraIntent != null) {
                            InstallPolicyChecker.startInstallIntent(JumpUnknownSourceActivity.this, JumpUnknownSourceActivity.this.extraIntent, true);
                        }
                        InstallPolicyChecker.reportCancel(JumpUnknownSourceActivity.this.downloadId, JumpUnknownSourceActivity.this.jsonParams);
                        JumpUnknownSourceActivity.this.finish();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling follows the same steps as the negative button.
                        if (JumpUnknownSourceActivity.this.extraIntent != null) {
                            InstallPolicyChecker.startInstallIntent(JumpUnknownSourceActivity.this, JumpUnknownSourceActivity.this.extraIntent, true);
                        }
                        InstallPolicyChecker.reportCancel(JumpUnknownSourceActivity.this.downloadId, JumpUnknownSourceActivity.this.jsonParams);
                        JumpUnknownSourceActivity.this.finish();
                    }
                }).setCancelable(false);
                this.dialog = builder.create();
            } catch (Exception e) {
                // A failure leaves dialog null, so onResume finishes the activity.
                e.printStackTrace();
            }
        }
    }
}
