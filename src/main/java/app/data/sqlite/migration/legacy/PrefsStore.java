package app.data.sqlite.migration.legacy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.n.account.core.data.DbProvider;

import app.util.stream.StreamCloser;

import app.main.module.codec.StringDecoder;

public class PrefsStore {

	public static final String KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

	static {
		StringDecoder.decode(new byte[] {}, new byte[] {});
		StringDecoder.decode(new byte[] {}, new byte[] {});
	}

	public static class Entry {

		static {
			StringDecoder.decode(new byte[] {}, new byte[] {});
			StringDecoder.decode(new byte[] {}, new byte[] {});
			StringDecoder.decode(new byte[] {}, new byte[] {});
			StringDecoder.decode(new byte[] {}, new byte[] {});
		}

		public static void createTable(SQLiteDatabase db) {
			db.execSQL(StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static String getValue(Context context, String key) {
		final ContentResolver contentResolver = context.getContentResolver();
		final Uri itemUri = DbProvider.getItemUri(context);

		final String itemId = key;
		final String selection = StringDecoder.decode(new byte[] {}, new byte[] {});
		final String[] selectionArgs = new String[] { itemId };

		String value = null;
		Cursor c = contentResolver.query(itemUri, null, selection, selectionArgs, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					value = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[] {}, new byte[] {})));
				}
			} catch (Exception e) {
			} finally {
				StreamCloser.close(c);
			}
		}

		return value;
	}

	public static <T> boolean putValue(Context context, String id, T value) {
		final ContentValues row = new ContentValues(2);
		row.put(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
		final String name = value.getClass().getSimpleName();
		// only a fixed set of value types is accepted
		if (!(name.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
				|| name.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
				|| name.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
				|| name.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
				|| name.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
				|| name.equals(StringDecoder.decode(new byte[] {}, new byte[] {})))) {
			return false;
		}

		final String column = StringDecoder.decode(new byte[] {}, new byte[] {});
		try {
			row.put(column, String.valueOf(value));
			Uri result = context.getContentResolver().insert(DbProvider.getItemUri(context), row);
			return (result != null);// insert succeeded
		} catch (Exception e) {

			return false;
		}
	}

	public static void saveValue(Context context, String value) {
		putValue(context, KEY, value);
	}
}
