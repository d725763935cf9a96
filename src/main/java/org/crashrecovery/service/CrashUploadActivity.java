package org.crashrecovery.service;

import android.app.Activity;
import android.os.Bundle;

import app.crash.dialog.CrashDialogFragment;
import app.crash.dialog.CrashReport2;

/**
 * The page a crash opens: it asks the user, through the crash dialog, whether to send the report.
 */
public class CrashUploadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport2 report = CrashRecoveryService.findReport(getIntent());
        if (report == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            CrashDialogFragment.showDialog(this, report);
        }
    }
}
