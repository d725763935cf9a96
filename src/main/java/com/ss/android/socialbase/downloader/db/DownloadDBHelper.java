/*
 * Keeps one process-wide SQLite helper for the downloader, built lazily against the app context
 * from DownloadComponentManager at schema version 15. Callers reach it through getInstance, and
 * the framework calls onConfigure before onCreate or onUpgrade when the file is first opened. The
 * getReadableDatabase override first makes a directory on a path built from the package name and
 * runs one statement, guarded by tempDirSetted, before returning the database. Upgrades run a
 * chain of fall-through steps, so an older file reaches the current schema, while downgrades only
 * log.
 */
package com.ss.android.socialbase.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.io.File;

import app.main.module.codec.StringDecoder;

public class DownloadDBHelper extends SQLiteOpenHelper {
    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed helper.
     */
    public static volatile   DownloadDBHelper instance;

    /**
     * Becomes true only after both the directory step and the statement finish without throwing,
     * so a failed attempt is retried on the next call; it is not guarded by a lock.
     */
    public boolean tempDirSetted;

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each building a helper.
     */
    public static DownloadDBHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadDBHelper.class) {
                if (instance == null) {
                    instance = new DownloadDBHelper();
                }
            }
        }
        return instance;
    }

    public DownloadDBHelper() {
        // Version 15 drives the upgrade chain: a file stored at version 14 gets onUpgrade(db, 14,
        // 15) and runs only the case 14 step.
        super(DownloadComponentManager.getAppContext(), StringDecoder.decode(new byte[0], new byte[0]), null, 15);
        this.tempDirSetted = false;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        Context appContext = DownloadComponentManager.getAppContext();
        // With no app context the setup is skipped and the plain database is returned.
        if (!this.tempDirSetted && appContext != null) {
            try {
                String prefix = StringDecoder.decode(new byte[0], new byte[0]);
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(appContext.getPackageName());
                sb.append(StringDecoder.decode(new byte[0], new byte[0]));
                File file = new File(sb.toString());
                if (!file.exists()) {
                    file.mkdir();
                }
                // Calls the superclass method so the call does not re-enter this override.
                super.getReadableDatabase().execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                this.tempDirSetted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returned even if the setup above threw.
        return super.getReadableDatabase();
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        super.onConfigure(database);
        // Write-ahead logging is turned off only when the global setting is above zero and the
        // device runs API level 28.
        if (DownloadSetting.obtainGlobal().optInt(StringDecoder.decode(new byte[0], new byte[0])) > 0) {
            if (Build.VERSION.SDK_INT == 28) {
                database.disableWriteAheadLogging();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A fresh file gets these three statements and never passes through onUpgrade.
        database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
        database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
        database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Cases fall through so that every later migration step runs as well.
        switch (oldVersion) {
            // Example: oldVersion 12 runs the two case 12 statements, then one for case 13 and one
            // for case 14, four in all; oldVersion 1 runs every step.
            case 1:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 2:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 3:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 4:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 5:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 6:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 7:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 8:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 9:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 10:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 11:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 12:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 13:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
            case 14:
                database.execSQL(StringDecoder.decode(new byte[0], new byte[0]));
                // Ends the chain after the last step, which brings the file to version 15.
                break;
            // onUpgrade is only called when oldVersion is below newVersion, so this catches values
            // outside 1 to 14 and changes nothing.
            default:
                break;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Overriding stops SQLiteOpenHelper's default onDowngrade from throwing, so opening a
        // newer file still succeeds and only a debug message is written.
        if (Logger.debug()) {
            Logger.d(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
