/*
 * Holds the table and column names of an event table, decoded once when the class loads, and uses
 * them to move rows from an older database file into a live database. migrate opens the older file
 * read-only, reinserts each row with replace-on-conflict, and then deletes every database whose
 * name starts with the older name. Any error during the copy stops the process and leaves the
 * older file in place. createTables and createIndex run decoded SQL statements against the
 * database they are given.
 */
package app.data.sqlite.migration.legacy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;

import app.device.util.FileUtils;
import app.device.util.NibbleCodec;
import app.util.stream.StreamCloser;

import app.main.module.codec.StringDecoder;

public class AdEventRecorder {
    /**
     * migrate uses this as both the source and the destination table, so the older and current
     * tables share one name.
     */
    public static final String TABLE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The column names are assigned in the static block below, and migrate uses each one under the
     * same name in both databases.
     */
    public static final String COLUMN_ID;
    public static final String COLUMN_KEY;
    public static final String COLUMN_NAME;
    public static final String COLUMN_TYPE;
    public static final String COLUMN_DATA;
    public static final String COLUMN_EXTRA;
    public static final String COLUMN_FLAG;
    public static final String COLUMN_TAG;
    public static final String COLUMN_COUNT;
    public static final String COLUMN_STATUS;
    public static final String COLUMN_SOURCE;
    public static final String COLUMN_LABEL;
    public static final String COLUMN_TIME;
    public static final String COLUMN_EVENT;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
        COLUMN_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Copies all rows of the legacy database into the given one, then deletes the legacy database files.
    public static void migrate(Context context, SQLiteDatabase database) {
        Cursor cursor = null;
        // A null context, or a null or closed target database, returns at once without touching
        // any file.
        if (!(context == null || database == null || !database.isOpen())) {
            String legacyDbName = NibbleCodec.decodeToString(new byte[]{});
            // Migration runs only when the older name differs from this decoded value; when they
            // match, nothing is opened or deleted.
            if (!TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), legacyDbName)) {
                String legacyDbPath = null;
                try {
                    // The path is kept only if the file exists, and any error here leaves it null,
                    // so a missing older file skips the migration.
                    File databasePath = context.getDatabasePath(legacyDbName);
                    if (!(databasePath == null || !databasePath.exists())) {
                        legacyDbPath = databasePath.getAbsolutePath();
                    }
                } catch (Exception ignored) {
                }
                if (!TextUtils.isEmpty(legacyDbPath)) {
                    try {
                        // Flag 1 is SQLiteDatabase.OPEN_READONLY, so the copy never writes to the
                        // source file.
                        SQLiteDatabase legacyDatabase = SQLiteDatabase.openDatabase(legacyDbPath, null, 1, null);
                        // With every argument null, the query returns all columns and all rows in
                        // no set order.
                        cursor = legacyDatabase.query(TABLE_NAME, null, null, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(COLUMN_KEY, cursor.getString(cursor.getColumnIndex(COLUMN_KEY)));
                                contentValues.put(COLUMN_NAME, cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
                                // Id, flag and count are read as ints and time as a long, so a
                                // NULL in those columns becomes 0 in the copy; the other columns
                                // keep NULL as NULL.
                                contentValues.put(COLUMN_ID, Integer.valueOf(cursor.getInt(cursor.getColumnIndex(COLUMN_ID))));
                                contentValues.put(COLUMN_TYPE, cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
                                contentValues.put(COLUMN_DATA, cursor.getString(cursor.getColumnIndex(COLUMN_DATA)));
                                contentValues.put(COLUMN_EXTRA, cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA)));
                                contentValues.put(COLUMN_STATUS, cursor.getString(cursor.getColumnIndex(COLUMN_STATUS)));
                                contentValues.put(COLUMN_FLAG, Integer.valueOf(cursor.getInt(cursor.getColumnIndex(COLUMN_FLAG))));
                                contentValues.put(COLUMN_COUNT, Integer.valueOf(cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT))));
                                contentValues.put(COLUMN_TAG, cursor.getString(cursor.getColumnIndex(COLUMN_TAG)));
                                contentValues.put(COLUMN_LABEL, cursor.getString(cursor.getColumnIndex(COLUMN_LABEL)));
                                contentValues.put(COLUMN_TIME, Long.valueOf(cursor.getLong(cursor.getColumnIndex(COLUMN_TIME))));
                                contentValues.put(COLUMN_EVENT, cursor.getString(cursor.getColumnIndex(COLUMN_EVENT)));
                                contentValues.put(COLUMN_SOURCE, cursor.getString(cursor.getColumnIndex(COLUMN_SOURCE)));
                                // Conflict value 5 is CONFLICT_REPLACE, so a row that clashes with
                                // a uniqueness constraint in the target replaces the existing row
                                // instead of failing.
                                database.insertWithOnConflict(TABLE_NAME, null, contentValues, 5);
                            } while (cursor.moveToNext());
                        }
                        // The file is closed before the loop below deletes the files on disk.
                        if (legacyDatabase != null && legacyDatabase.isOpen()) {
                            legacyDatabase.close();
                        }
                        // The prefix match also removes companion files named after the older
                        // database, and any other database whose name starts with it.
                        for (String dbName : context.databaseList()) {
                            if (dbName.startsWith(legacyDbName)) {
                                FileUtils.delete(context.getDatabasePath(dbName));
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // The cursor is closed even when a failure stops the copy partway; rows
                        // already inserted stay in the target, and the older files are not
                        // deleted.
                        StreamCloser.close(cursor);
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the database is null or closed.
     */
    public static void createTables(SQLiteDatabase database) {
        if (database != null && database.isOpen()) {
            database.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls execSQL directly with no check, so the caller must pass an open, non-null database.
     */
    public static void createIndex(SQLiteDatabase database) {
        database.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
