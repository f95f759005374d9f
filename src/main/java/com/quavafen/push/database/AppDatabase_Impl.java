/*
 * Concrete Room database for AppDatabase. createOpenHelper supplies the helper whose delegate
 * creates the message_info table on first open, checks its schema after migrations and records the
 * opened connection in onOpen. createInvalidationTracker watches that one table, and
 * messageInfoDao caches a single MessageInfoDaoImpl for this database. clearAllTables empties the
 * table inside a transaction and then compacts the file.
 */
package com.quavafen.push.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.message.MessageInfoDao;
import app.message.MessageInfoDaoImpl;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile MessageInfoDao _messageInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the @Database version. The first trailing string is the
    // same identity value that createAllTables writes into room_master_table; RoomOpenHelper
    // compares the stored value with it when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror MessageInfo's fields: primitive fields are NOT NULL and String fields are
        // nullable, and mId is the AUTOINCREMENT key. A change to a field has to appear here and
        // in validateMigration alike.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_info` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mServerId` TEXT, `mIconUrl` TEXT, `mTitle` TEXT, `mContent` TEXT, `mTime` INTEGER NOT NULL, `mHasRead` INTEGER NOT NULL, `mShowType` INTEGER NOT NULL, `mNotifyType` INTEGER NOT NULL, `mResponseType` INTEGER NOT NULL, `mResponseParams` TEXT, `mHasHandle` INTEGER NOT NULL, `mUserId` TEXT, `mIsSelect` INTEGER NOT NULL, `mNotifyCategory` INTEGER NOT NULL, `mExpireTime` TEXT, `passThrough` INTEGER NOT NULL, `mClientStat` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id means INSERT OR REPLACE overwrites the one identity row instead of
        // adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f9a8e57799cd68343ecfb0bd814a916')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only message_info; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `message_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callbacks were registered on the builder, so the loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps this connection as the database's own and sets up change tracking on it before
        // user callbacks run, so callbacks that query through Room already see a ready tracker.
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
        // Removes Room's FTS content-sync triggers before migration steps run; onPostMigrate does
        // nothing afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected schema. Each Column takes a name, a type affinity, a not-null flag
        // and a primary-key position, so mId is NOT NULL at key position 1 and every other column
        // has position 0.
        final HashMap<String, TableInfo.Column> _columnsMessageInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsMessageInfo.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1));
        _columnsMessageInfo.put("mServerId", new TableInfo.Column("mServerId", "TEXT", false, 0));
        _columnsMessageInfo.put("mIconUrl", new TableInfo.Column("mIconUrl", "TEXT", false, 0));
        _columnsMessageInfo.put("mTitle", new TableInfo.Column("mTitle", "TEXT", false, 0));
        _columnsMessageInfo.put("mContent", new TableInfo.Column("mContent", "TEXT", false, 0));
        _columnsMessageInfo.put("mTime", new TableInfo.Column("mTime", "INTEGER", true, 0));
        _columnsMessageInfo.put("mHasRead", new TableInfo.Column("mHasRead", "INTEGER", true, 0));
        _columnsMessageInfo.put("mShowType", new TableInfo.Column("mShowType", "INTEGER", true, 0));
        _columnsMessageInfo.put("mNotifyType", new TableInfo.Column("mNotifyType", "INTEGER", true, 0));
        _columnsMessageInfo.put("mResponseType", new TableInfo.Column("mResponseType", "INTEGER", true, 0));
        _columnsMessageInfo.put("mResponseParams", new TableInfo.Column("mResponseParams", "TEXT", false, 0));
        _columnsMessageInfo.put("mHasHandle", new TableInfo.Column("mHasHandle", "INTEGER", true, 0));
        _columnsMessageInfo.put("mUserId", new TableInfo.Column("mUserId", "TEXT", false, 0));
        _columnsMessageInfo.put("mIsSelect", new TableInfo.Column("mIsSelect", "INTEGER", true, 0));
        _columnsMessageInfo.put("mNotifyCategory", new TableInfo.Column("mNotifyCategory", "INTEGER", true, 0));
        _columnsMessageInfo.put("mExpireTime", new TableInfo.Column("mExpireTime", "TEXT", false, 0));
        _columnsMessageInfo.put("passThrough", new TableInfo.Column("passThrough", "INTEGER", true, 0));
        _columnsMessageInfo.put("mClientStat", new TableInfo.Column("mClientStat", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageInfo = new TableInfo("message_info", _columnsMessageInfo, _foreignKeysMessageInfo, _indicesMessageInfo);
        // Reads the table as it actually exists after migration. Any difference in columns, types,
        // nullability, keys or indices throws, with both the expected and found forms in the
        // message.
        final TableInfo _existingMessageInfo = TableInfo.read(_db, "message_info");
        if (! _infoMessageInfo.equals(_existingMessageInfo)) {
          throw new IllegalStateException("Migration didn't properly handle message_info(com.quavafen.push.bean.MessageInfo).\n"
                  + " Expected:\n" + _infoMessageInfo + "\n"
                  + " Found:\n" + _existingMessageInfo);
        }
      }
    }, "8f9a8e57799cd68343ecfb0bd814a916", "3a04d7d855cc8f583d91f446fb1a0410");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so message_info is the only table the tracker
    // watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the statements below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint followed by VACUUM gives the freed space back to the file. VACUUM
      // runs only when no transaction is open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageInfoDao messageInfoDao() {
    // Double-checked lazy init: once the volatile field is set, the fast path skips the lock, and
    // the lock lets only one MessageInfoDaoImpl be created per database.
    if (_messageInfoDao != null) {
      return _messageInfoDao;
    } else {
      synchronized(this) {
        if(_messageInfoDao == null) {
          _messageInfoDao = new MessageInfoDaoImpl(this);
        }
        return _messageInfoDao;
      }
    }
  }
}
