package app.crashrecovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import app.core.AppInfo;
import app.crash.dialog.CrashReport2;
import hera.log.CrashLogManager;
import hera.util.FileUtils;
import hera.util.IoUtils;

/**
 * Sends the crash reports that wait on this device to the app's report address: the reports the
 * recovery service saved, then the crash logs of earlier runs, each made into a report. A report
 * the server took is deleted; the others wait for the next time.
 */
public final class Uploader {

    public final Context context;
    public final AppInfo appInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    public Uploader(Context context, AppInfo appInfo) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appInfo = appInfo;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "hera-upload").start();
    }

    public void schedule(long delayMillis) {
        handler.removeCallbacks(startTask);
        handler.postDelayed(startTask, delayMillis);
    }

    public synchronized void upload() {
        String url = appInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File[] saved = CacheDirs.getReportDir(context, false).listFiles();
        if (saved != null) {
            for (File file : saved) {
                if (file.isFile() && file.getName().endsWith(".zip")) {
                    byte[] zip = FileUtils.readBytes(file);
                    if (zip != null && post(url, zip)) {
                        file.delete();
                    }
                }
            }
        }
        CrashReport2 report = new CrashReport2();
        report.channelId = appInfo.getChannel();
        report.versionName = appInfo.getVersionName();
        report.packageName = appInfo.getAppPackageName();
        Iterator<PrefsStore> logs = CrashLogManager.reportIterator(context, report);
        while (logs.hasNext()) {
            PrefsStore bundle = logs.next();
            if (bundle != null && post(url, bundle.text)) {
                logs.remove();
            }
        }
    }

    // Sends one report (a zip); true when the server answered 2xx.
    public static boolean post(String url, byte[] zip) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/zip");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(zip);
            } finally {
                IoUtils.closeQuietly(out);
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
