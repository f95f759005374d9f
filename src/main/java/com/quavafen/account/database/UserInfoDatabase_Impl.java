/*
 * Supplies Room with this database's open helper, invalidation tracker, table clearing and DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate: it creates user_info and the master table on
 * first open, checks the stored identity hash, and on migration compares the live table with the
 * expected columns. The configuration's helper factory then builds the SQLite helper under the
 * configured name. userInfoDao creates its DAO once and reuses it.
 */
package com.quavafen.account.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.userdb.UserInfoDao;
import app.userdb.UserInfoDaoImpl;

/**
 * Room's generated implementation of UserInfoDatabase (written by hand in the form of the
 * compiler's output: the annotation processor isn't run here).
 */
@SuppressWarnings("unchecked")
public final class UserInfoDatabase_Impl extends UserInfoDatabase {
  /**
   * volatile so the double-checked creation in userInfoDao publishes a fully built DAO.
   */
  private volatile UserInfoDao _userInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to Delegate must match the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // access_token is the primary key, so there is one row per token; the columns must agree
        // with the UserInfo entity and with validateMigration below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`access_token` TEXT NOT NULL, `account_type` INTEGER NOT NULL, `create_time` TEXT, `first_type` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `head_image` TEXT, `name` TEXT, `nick_name` TEXT, `phone_number` TEXT, `status` INTEGER NOT NULL, `tbId` TEXT, `withdraw_action` TEXT, `is_member` INTEGER NOT NULL, `taobao_head_image` TEXT, `taobao_special_id` TEXT, `register_date` TEXT, PRIMARY KEY(`access_token`))");
        // The identity hash written here is the one RoomOpenHelper compares on open; it appears
        // again as both hash arguments below, and a schema change has to change all of them
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a31d40b8acc630a9d47019be668f85a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the only table so that Room can recreate it.
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes creation on to the callbacks registered on the database builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up on it.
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
        // Part of Room's usual pre-migration steps; no table here is full-text.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column the boolean is NOT NULL and the last number is the primary-key position:
        // 1 for access_token and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsUserInfo.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 1));
        _columnsUserInfo.put("account_type", new TableInfo.Column("account_type", "INTEGER", true, 0));
        _columnsUserInfo.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0));
        _columnsUserInfo.put("first_type", new TableInfo.Column("first_type", "INTEGER", true, 0));
        _columnsUserInfo.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
        _columnsUserInfo.put("head_image", new TableInfo.Column("head_image", "TEXT", false, 0));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserInfo.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
        _columnsUserInfo.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsUserInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUserInfo.put("tbId", new TableInfo.Column("tbId", "TEXT", false, 0));
        _columnsUserInfo.put("withdraw_action", new TableInfo.Column("withdraw_action", "TEXT", false, 0));
        _columnsUserInfo.put("is_member", new TableInfo.Column("is_member", "INTEGER", true, 0));
        _columnsUserInfo.put("taobao_head_image", new TableInfo.Column("taobao_head_image", "TEXT", false, 0));
        _columnsUserInfo.put("taobao_special_id", new TableInfo.Column("taobao_special_id", "TEXT", false, 0));
        _columnsUserInfo.put("register_date", new TableInfo.Column("register_date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        // Any difference from the expected table stops the open with an IllegalStateException that
        // shows both schemas.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_info(com.quavafen.base.bean.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
      }
    }, "2a31d40b8acc630a9d47019be668f85a", "2a31d40b8acc630a9d47019be668f85a");
    // The file name comes from the configuration, which is user_info.db from UserInfoDbManager.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // user_info is the only table watched for invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info");
  }

  @Override
  public void clearAllTables() {
    // Clearing must run off the main thread, even though this database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed after the delete, then VACUUM reclaims the space; VACUUM can't run
      // inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    // A fast path without the lock once the DAO exists.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDaoImpl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
