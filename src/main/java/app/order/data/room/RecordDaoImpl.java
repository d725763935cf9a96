/*
 * Hand-written Room DAO for RecordEntity rows. The constructor builds an insertion adapter whose
 * bind step maps id, time and record onto statement parameters 1 to 3. insert runs that adapter
 * inside one transaction, and getAll runs a read query and turns each cursor row back into a
 * RecordEntity. Both operations go through the single RoomDatabase passed in at construction.
 */
package app.order.data.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.main.module.codec.StringDecoder;

public final class RecordDaoImpl implements RoomEntityDao {
	public final RoomDatabase database;

	public final EntityInsertionAdapter<RecordEntity> insertAdapter;

	public RecordDaoImpl(final RoomDatabase roomDatabase) {
		database = roomDatabase;
		insertAdapter = new EntityInsertionAdapter<RecordEntity>(roomDatabase) {
			@Override
			public String createQuery() {
				// The SQL text comes from StringDecoder at runtime, and its placeholder order must
				// match the three bind positions used below.
				return StringDecoder.decode(new byte[] {}, new byte[] {});
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final RecordEntity entity) {
				statement.bindLong(1, entity.id);
				if (entity.time == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.time);
				}
				if (entity.record == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.record);
				}
			}
		};
	}

	@Override
	public void
	insert(final RecordEntity...userlist){
		database.assertNotSuspendingTransaction();
		// All entities in the varargs go in one transaction: if any insert throws,
		// setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
		// the whole batch.
		database.beginTransaction();
		try {
			insertAdapter.insert(userlist);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * No type converters are needed because every column is a long or a String.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public List<RecordEntity> getAll() {
		StringDecoder.decode(new byte[] {}, new byte[] {});
		final String sql= StringDecoder.decode(new byte[] {}, new byte[] {});
		// The query is acquired with zero bind arguments, since it has no parameters.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
		database.assertNotSuspendingTransaction();
		final Cursor cursor = DBUtil.query(database, _statement, false, null);

		try {
			// Column positions are looked up once by name before the loop, so a missing column
			// throws here rather than rows being misread.
			final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
					StringDecoder.decode(new byte[] {}, new byte[] {}));
			final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor,
					StringDecoder.decode(new byte[] {}, new byte[] {}));
			final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(cursor,
					StringDecoder.decode(new byte[] {}, new byte[] {}));
			// The list is sized to the row count, so an empty result gives an empty list, not
			// null.
			final List<RecordEntity> _result = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				final String _tmpTime;
				if (cursor.isNull(_cursorIndexOfTime)) {
					_tmpTime = null;
				} else {
					_tmpTime = cursor.getString(_cursorIndexOfTime);
				}
				String _tmpRecord;
				if (cursor.isNull(_cursorIndexOfRecord)) {
					_tmpRecord = null;
				} else {
					_tmpRecord = cursor.getString(_cursorIndexOfRecord);
				}
				// id is not a constructor argument, so it is set on each new object after
				// construction.
				final RecordEntity _item = new RecordEntity(_tmpTime,_tmpRecord);
				_item.id = cursor.getLong(idIndex);
				_result.add(_item);
			}
			return _result;
		}finally{
			cursor.close();
			_statement.release();
		}
	}
}
