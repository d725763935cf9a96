package org.crashrecovery.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.io.File;

import app.crash.dialog.CrashReport2;
import app.crashrecovery.CacheDirs;
import hera.log.CrashLogManager;
import hera.log.PersistentStore;

/**
 * Takes a crash report the crash handler hands on without asking the user: packs its store into a
 * zip among the saved reports (where the uploader finds it) and clears the store's directory.
 */
public class CrashRecoveryService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CrashReport2 report = findReport(intent);
        if (report != null && report.store != null) {
            PersistentStore store = report.store;
            File target = new File(CacheDirs.getReportDir(this, true), store.getDirectory().getName() + ".zip");
            CrashLogManager.saveBundle(this, store, target);
            store.clearDirectory();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    // The report rides in the intent's extras; it is the one CrashReport2 among them.
    public static CrashReport2 findReport(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return null;
        }
        extras.setClassLoader(CrashReport2.class.getClassLoader());
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof CrashReport2) {
                return (CrashReport2) value;
            }
        }
        return null;
    }
}
