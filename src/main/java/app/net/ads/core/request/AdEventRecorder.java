/*
 * Holds one ad event record in public fields and moves it to and from a content provider row at
 * DbProvider.getUri. fromCursor builds a record from a query row. save first clears cached state
 * through reset, sets a previous record in status 4 back to 0, then inserts this record and takes
 * its id from the returned URI. updatePayload and updateStatus then patch that row by id, so they
 * do nothing until id holds a non-negative value.
 */
package app.net.ads.core.request;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import org.n.account.core.data.DbProvider;

import app.net.ads.core.data.ActionConstants;
import app.net.ads.core.data.PrefsStore;

import app.analytics.events.EventLogger;
import app.net.ads.core.loader.AdEventLoader;
import app.net.params.SettingsStore;

import app.main.module.codec.StringDecoder;

public class AdEventRecorder {
    public String payload;
    /**
     * -1 marks a record not yet stored; updatePayload and updateStatus return false while id is
     * negative, and a successful save replaces it with the inserted row's id.
     */
    public long id = -1;
    public String slotKey = null;
    public String adName = null;
    /**
     * Stays -1 unless set by the caller or read by fromCursor; save stores it as-is and hands it
     * to EventLogger after a successful insert.
     */
    @SuppressLint("WrongConstant")
    public int type = -1;
    public String group = null;
    public String title = null;
    public String url = null;
    /**
     * save checks a previous record for the value 4, and updateStatus writes only 0 or 4.
     */
    public int status = 0;

    /**
     * Defaults to 2 only when the record is built directly rather than through fromCursor.
     */
    public int priority = 2;

    public String label = null;

    public String tag = null;

    public long expireAt = -1;


    public String desc = null;

    public String body = null;

    /**
     * When null or empty, save stores the app's own package name in its place.
     */
    public String packageName = null;


    /**
     * The cursor must already point at a row. Each field is read from the column whose decoded
     * name getColumnIndex finds, and getColumnIndex gives -1 when the query lacks that column.
     */
    public static AdEventRecorder fromCursor(Cursor cursor) {

        AdEventRecorder e = new AdEventRecorder();

        e.slotKey = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.adName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.group = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.title = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.body = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.priority = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.tag = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.expireAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.desc = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        e.payload = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
        return e;
    }


    // Clears the cached state and resets the stored records.
    public static void reset(Context ctx) {
        // Every step up to the provider update sits in one try, so an exception in any of them
        // silently skips the steps after it.
        try {
            DbProvider.sInitialized = null;
            SessionCache.clearAll(ctx);
            SettingsStore.getInstance().clear();
            PrefsStore.setString(ctx,"");
            ContentValues values = new ContentValues();
            // Sets one decoded column to 0 on every row matching the decoded where clause, rather
            // than deleting those rows.
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            ctx.getApplicationContext().getContentResolver().update(DbProvider.getUri(ctx), values, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        } catch (Exception ignored) {
        }
        // This sits outside the try, so the key is cleared even when an earlier step throws.
        ActionConstants.clearKey(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String toString() {
        // adName, body, packageName and payload are left out of the text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey+ '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + group + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + label + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireAt + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + "}";
    }

    public boolean isTypeEleven() {
        return type == 11;
    }

    public boolean updatePayload(Context ctx) {
        if (id < 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        // A null or empty payload leaves values empty, so no update is sent and the method returns
        // false.
        if (!TextUtils.isEmpty(payload)) {
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        }
        // The where clause is a decoded prefix followed by the numeric id, so id 42 matches only
        // that row; true means the provider reported at least one changed row.
        int updated = values.size() > 0 ? ctx.getContentResolver().update(DbProvider.getUri(ctx), values, StringDecoder.decode(new byte[]{}, new byte[]{}) + id, null) : 0;
        return updated > 0;
    }

    public boolean updateStatus(Context ctx, int stateCode, int type) {
        if (id < 0) {
            return false;
        }
        // Any other stateCode is ignored, and the provider is not touched.
        if (stateCode == 0 || stateCode == 4) {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateCode);
            // A non-negative type adds decoded conditions on that type to the id match, while a
            // negative type matches on id alone.
            if (type >= 0) {
                ctx.getContentResolver().update(DbProvider.getUri(ctx), values, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + type, null);
            } else {
                ctx.getContentResolver().update(DbProvider.getUri(ctx), values, StringDecoder.decode(new byte[]{}, new byte[]{}) + id, null);
            }
        }
        return false;
    }

    public boolean save(Context ctx, AdEventRecorder pre) {
        // Runs first, so the caches and stored key are cleared before the previous record is
        // loaded and the new one is inserted.
        reset(ctx);
        AdEventRecorder pre1 = AdEventLoader.load(ctx);
        if (pre1 != null) {
            int status = pre1.status;
            // A previous record in status 4 is set back to 0. Its status 4 is passed as the type
            // argument, so the update is narrowed beyond its id.
            if (status == 4) {
                pre1.updateStatus(ctx, 0, status);
            }
        }
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotKey);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), group);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), expireAt);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(packageName) ? ctx.getPackageName() : packageName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        Uri row = null;
        try {
            // An insert that throws is swallowed and leaves row null, so save returns false.
            row = ctx.getContentResolver().insert(DbProvider.getUri(ctx), values);
        } catch (Exception ignored) {
        }
        if (row != null) {
            // Only a successful insert marks the provider initialized and stores slotKey in
            // PrefsStore.
            DbProvider.sInitialized = true;
            PrefsStore.setString(ctx, slotKey);
            List<String> segs = row.getPathSegments();
            if (segs != null && segs.size() >= 2) {
                // The id is the second path segment of the returned URI, so segments x and 42 give
                // id 42. With fewer than two segments save returns false even though the row was
                // inserted.
                id = Long.parseLong(segs.get(1));
                // Logging happens only once the id is known, passing this record's type and the
                // caller's pre record.
                EventLogger.INSTANCE.log(type, pre);
                return true;
            }
        }
        return false;
    }

}
