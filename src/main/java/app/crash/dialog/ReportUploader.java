package app.crash.dialog;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import app.crashrecovery.CrashHandler;
import app.crashrecovery.PrefsStore;
import app.crashrecovery.Uploader;

/**
 * Sends the report the user chose to send: its store packed with its files, to the address the
 * installed crash handler's app info names. False when there is no store, no address, or the
 * server did not take it.
 */
public final class ReportUploader {

    public final Context context;
    public final CrashReport2 report;

    public ReportUploader(Context context, CrashReport2 report) {
        this.context = context;
        this.report = report;
    }

    public boolean upload() {
        CrashHandler handler = CrashHandler.instance;
        if (report.store == null || handler == null || handler.appInfo == null) {
            return false;
        }
        String url = handler.appInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            PrefsStore bundle = report.store.createBundle(context, true);
            return Uploader.post(url, bundle.text);
        } catch (IOException e) {
            return false;
        }
    }
}
