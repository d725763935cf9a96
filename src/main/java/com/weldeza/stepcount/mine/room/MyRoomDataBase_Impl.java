/*
 * Room's concrete database for MyRoomDataBase, which Room.databaseBuilder instantiates and then
 * asks for an open helper and an invalidation tracker. The open helper's delegate creates, drops
 * and validates the single entity table at version 1, and passes create, open and
 * destructive-migration events on to any registered callbacks. clearAllTables empties data inside
 * a transaction, and recordDao lazily builds one RecordDaoImpl bound to this database. All SQL
 * text, table and column names and identity hashes are produced by StringDecoder at run time.
 */
package com.weldeza.stepcount.mine.room;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.order.data.room.RoomEntityDao;
import app.order.data.room.RecordDaoImpl;
import app.main.module.codec.StringDecoder;

@SuppressWarnings("unchecked")
public final class MyRoomDataBase_Impl extends MyRoomDataBase {
  /**
   * Cached DAO. It is volatile so that a thread reading it outside the lock in recordDao sees a
   * fully constructed object.
   */
  public volatile RoomEntityDao _recordDao;

  /**
   * No auto-migrations are declared, so an empty list is returned whatever specs are passed in.
   */
  public List<Migration> getAutoMigrations(
      @NonNull java.util.Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrations) {
    return Arrays.asList();
  }

  public java.util.Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final java.util.Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @SuppressLint("RestrictedApi")
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) matches the version in the @Database annotation. The two strings passed after
    // the delegate are the identity hash and legacy hash that RoomOpenHelper compares with the
    // ones stored in an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs three statements when the database file is first created.
        _db.execSQL(StringDecoder.decode(new byte[]{},new byte[]{}));
        _db.execSQL(StringDecoder.decode(new byte[]{},new byte[]{}));
        _db.execSQL(StringDecoder.decode(new byte[]{},new byte[]{}));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for a destructive migration: it runs one statement, then notifies every registered
        // callback through onDestructiveMigration.
        _db.execSQL(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection and sets up change tracking on it before the callbacks run,
        // so the callbacks already see an initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs. Nothing is rebuilt
        // afterwards, because onPostMigrate is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table shape: three columns, the first of them not-null and at
        // primary-key position 1, with no foreign keys or indices. It compares this shape with
        // what TableInfo.read finds in the file, and any difference fails validation with a
        // message that joins both descriptions.
        final HashMap<String, TableInfo.Column> _columnsRecordEntityTable = new HashMap<>(3);
        _columnsRecordEntityTable.put(StringDecoder.decode(new byte[]{},new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntityTable.put(StringDecoder.decode(new byte[]{},new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntityTable.put(StringDecoder.decode(new byte[]{},new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordEntityTable = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesRecordEntityTable = new HashSet<>(0);
        final TableInfo _infoRecordEntityTable = new TableInfo(StringDecoder.decode(new byte[]{},new byte[]{}), _columnsRecordEntityTable, _foreignKeysRecordEntityTable, _indicesRecordEntityTable);
        final TableInfo _existingRecordEntityTable = TableInfo.read(_db, StringDecoder.decode(new byte[]{},new byte[]{}));
        if (!_infoRecordEntityTable.equals(_existingRecordEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(new byte[]{},new byte[]{}) + _infoRecordEntityTable + StringDecoder.decode(new byte[]{},new byte[]{}) + _existingRecordEntityTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
    // The helper takes configuration.name, the name given to Room.databaseBuilder, and is created
    // through whichever factory the configuration holds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @SuppressLint("RestrictedApi")
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables or views, so only the one named table is
    // watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(new byte[]{},new byte[]{}));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode(new byte[]{},new byte[]{}));
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that a failing statement still ends the transaction,
      // which then rolls back. The follow-up query's cursor is closed at once, and the last
      // statement runs only when no outer transaction is still open on this connection.
      super.endTransaction();
      _db.query(StringDecoder.decode(new byte[]{},new byte[]{})).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(new byte[]{},new byte[]{}));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO type to the converters that RecordDaoImpl reports, so Room can check that the
    // required type converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(RoomEntityDao.class, RecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RoomEntityDao recordDao() {
    // Double-checked lazy creation. The fast path skips locking once the DAO exists, and the check
    // inside synchronized(this) ensures only one RecordDaoImpl is built per database instance.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }
}
