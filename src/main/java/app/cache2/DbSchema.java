package app.cache2;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the cache database: the statement that creates it and what an upgrade does to it.
 */
public interface DbSchema {

    String createTableSql();

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
