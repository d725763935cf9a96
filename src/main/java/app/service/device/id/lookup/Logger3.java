/*
 * Queries a fixed content URI and returns one named column from the first row, or null for a null
 * context, a null cursor or an empty result.
 */
package app.service.device.id.lookup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;

public class Logger3 implements IdSupplier2 {
	public final static String CONTENT_URI = StringDecoder.decode(new byte[]{}, new byte[]{});


	@Override
	public String getId(Context context) {
		if (context == null) {
			return null;
		}
		String result = null;
		Uri uri = Uri.parse(CONTENT_URI);
		ContentResolver resolver = context.getContentResolver();
		Cursor c = resolver.query(uri, null, null, null, null);
		if (c != null) {
			// Only the first row is read, and the cursor is closed whether or not a row existed.
			if (c.moveToNext()) {
				result = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{},new byte[]{})));
			}
			c.close();
		}
		return result;
	}
}
