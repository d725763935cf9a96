/*
 * Gives the create statement for the cache table "a" with an integer primary key, a text key, a
 * blob value and further integer and text columns. Its onUpgrade does nothing, so a database
 * version change keeps the existing table and its rows as they are.
 */
package app.cache2;

import android.database.sqlite.SQLiteDatabase;

/**
 * 缓存表的建表语句及升级处理
 */
public final class CacheSchema implements DbSchema {

    static {
        new AdEventRecorder((byte) 0);
    }

    @Override
    public final String createTableSql() {

        // IF NOT EXISTS makes repeated execution harmless when the table is already there.
        return "CREATE TABLE IF NOT EXISTS a (" +
                "_id INTEGER PRIMARY KEY" +
                ",k TEXT " +
                ",v BLOB" +
                ",a INTEGER" +
                ",v_c INTEGER" +
                ",m_n TEXT" +
                ",ut INTEGER" +
                ");";
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }

    public static
    final class AdEventRecorder {

        public AdEventRecorder() {
        }

        public AdEventRecorder(byte marker) {
            this();
        }
    }
}
