package app.cache2;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table's access over the cache database: close ends a transaction the access left open (a
 * transaction not marked successful rolls back).
 */
public class SystemUtils2 {

    public final SQLiteDatabase db;

    public SystemUtils2(SQLiteDatabase db) {
        this.db = db;
    }

    public void close() {
        if (db.inTransaction()) {
            db.endTransaction();
        }
    }
}
