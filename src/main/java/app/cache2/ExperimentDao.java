/*
 * Persists Experiment records in the SQLite table "exp", storing wo as 1 or 0 and cfg as one
 * comma-joined string. replaceAll swaps the whole table for a new list inside a transaction under
 * a class-wide lock. updateWo rewrites only the wo column of rows matched by fid, lid and vid.
 * getAll reads every row back into a set, splitting cfg into a list again.
 */
package app.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ExperimentDao extends SystemUtils2 {
    public ExperimentDao(SQLiteDatabase db) {
        super(db);
    }

    public final boolean replaceAll(List<Experiment> experiments) {
        try {
            synchronized (ExperimentDao.class) {
                db.beginTransaction();
                // A null where clause deletes every row, so an empty list leaves the table empty.
                db.delete("exp", null, null);
                for (Experiment e : experiments) {
                    ContentValues cv = new ContentValues();
                    cv.put("fid", e.fid);
                    cv.put("lid", e.lid);
                    cv.put("vid", e.vid);
                    cv.put("et", e.et);
                    cv.put("wo", e.wo ? 1 : 0);
                    // A limit of -1 means no truncation, so ["a","b"] is stored as "a,b". An
                    // element that itself contains a comma comes back from getAll as two elements.
                    cv.put("cfg", CollectionsKt.joinToString(e.cfg, ",", "", "", -1, "...", null));
                    db.insert("exp", null, cv);
                }
                db.setTransactionSuccessful();
            }
            return true;
        } catch (Exception e) {
            // Any exception during the delete or inserts makes the method report false.
            return false;
        } finally {
            super.close();
        }
    }

    public final boolean updateWo(List<Experiment> list, boolean wo) {
        ContentValues cv = new ContentValues();
        cv.put("wo", wo ? 1 : 0);
        try {
            db.beginTransaction();
            for (Experiment e : list) {
                // Only wo changes here; rows with no matching triple are left alone, and et and
                // cfg keep their values.
                db.update("exp", cv, "fid=? and lid=? and vid=?", new String[]{e.fid, e.lid, e.vid});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise,
            // so an exception mid-loop undoes the earlier updates.
            if (db.inTransaction()) db.endTransaction();
        }
    }

    public final Set<Experiment> getAll() {
        Cursor cursor = null;
        Set<Experiment> result = new HashSet<>();
        try {
            cursor = db.query("exp", null, null,
                    null, null, null, null);
            if (cursor == null) return result;
            if (cursor.moveToFirst()) {
                int fid = cursor.getColumnIndex("fid");
                int lid = cursor.getColumnIndex("lid");
                int vid = cursor.getColumnIndex("vid");
                int et = cursor.getColumnIndex("et");
                int cfg = cursor.getColumnIndex("cfg");
                int wo = cursor.getColumnIndex("wo");
                do {
                    // cfg is stored as a comma-separated list
                    String cfgValue = cursor.getString(cfg);
                    // An empty stored cfg splits into a one-element list holding "", not into an
                    // empty list.
                    result.add(new Experiment(
                            cursor.getString(fid),
                            cursor.getString(lid),
                            cursor.getString(vid),
                            CollectionsKt.toList(StringsKt.split(cfgValue,
                                    new String[]{","},
                                    false,
                                    0)),
                            cursor.getLong(et),
                            cursor.getInt(wo) == 1));
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        // After an exception, the rows read before it are still returned.
        return result;
    }
}
