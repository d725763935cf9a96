package app.data.sqlite.migration.legacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.sqlite.migration.store.StoreMigration;
import app.data.sqlite.store.core.StoreHelper;

import app.main.module.codec.StringDecoder;

public class DeviceInfoCollector extends SQLiteOpenHelper {

	public Context context;

	public DeviceInfoCollector(Context context) {
		super(context, StringDecoder.decode(new byte[] {}, new byte[] {}), null, 5);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		AdEventRecorder.createTable(db);
		SchemaCreator.createSchema(db);
		PrefsStore.Entry.createTable(db);
		db.setTransactionSuccessful();
		db.endTransaction();

		AdEventRecorder.afterCreate(context, db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 3) {
			PrefsStore.Entry.createTable(db);
		}

		if (oldVersion < 4) {
			AdEventRecorder.upgradeTable(db);
			StoreMigration.migrate(context.getApplicationContext(), (StoreHelper) null);
		}
	}
}
