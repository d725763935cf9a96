package app.net.ads.core.loader;

import android.content.Context;
import android.database.Cursor;

import org.n.account.core.data.DbProvider;

import app.net.ads.core.request.AdEventRecorder;

/** Reads the stored account record back from the account store (DbProvider). */
public final class AdEventLoader {

    private AdEventLoader() {
    }

    /** The first stored record, or null when none is stored or the store can't be read. */
    public static AdEventRecorder load(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(DbProvider.getUri(context), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return AdEventRecorder.fromCursor(cursor);
            }
        } catch (Exception ignored) {
            // no store to read
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
