/*
 * Implements STAInfoDatabase on top of Room's open-helper machinery. createOpenHelper supplies the
 * callbacks that create, drop, open and validate the single sta_info table.
 * createInvalidationTracker registers that table for change tracking, clearAllTables empties it,
 * and staInfoDao lazily builds one STADao_Impl per database instance. Room invokes the delegate
 * when the file is created, opened or migrated, and the identity hashes passed to RoomOpenHelper
 * let it notice a stored schema that differs from this one.
 */
package com.quavafen.base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavafen.base.database.dao.STADao;
import com.quavafen.base.database.dao.STADao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class STAInfoDatabase_Impl extends STAInfoDatabase {
    private volatile STADao staDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // In sta_info, uid is an autoincrementing integer key, eventName and parameters
                // are nullable text, and time is a nullable integer; IF NOT EXISTS makes the
                // statement harmless when the table is already present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sta_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT, `parameters` TEXT, `time` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single row with id 42 holds the schema identity hash; INSERT OR REPLACE
                // overwrites that row instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f58eb684b87728b2f55370d3c585901')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `sta_info`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to any callbacks registered on the Room builder; a null list
                // is skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored and the invalidation tracker initialized on it
                // before any registered callback sees the connection.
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
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Describes the expected shape of sta_info after a migration: four columns, with
                // only uid non-null and at primary-key position 1, and no foreign keys or indices.
                // A mismatch with the table read from disk stops the open with an
                // IllegalStateException that prints both versions.
                final HashMap<String, TableInfo.Column> _columnsSta_info = new HashMap<String, TableInfo.Column>(4);
                _columnsSta_info.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
                _columnsSta_info.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
                _columnsSta_info.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0));
                _columnsSta_info.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSta_info = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSta_info = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSta_info = new TableInfo("sta_info", _columnsSta_info, _foreignKeysSta_info, _indicesSta_info);
                final TableInfo _existingSta_info = TableInfo.read(_db, "sta_info");
                if (! _infoSta_info.equals(_existingSta_info)) {
                    throw new IllegalStateException("Migration didn't properly handle sta_info(com.quavafen.base.database.STAInfo).\n"
                            + " Expected:\n" + _infoSta_info + "\n"
                            + " Found:\n" + _existingSta_info);
                }
            }
        }, "5f58eb684b87728b2f55370d3c585901", "9061995d60cf3cca77ec0cbc45128f8b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only sta_info is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sta_info");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the writes below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction. The WAL checkpoint and VACUUM are in finally
            // after endTransaction, so they run even if the delete throws. VACUUM is skipped while
            // an outer transaction is still open, because SQLite rejects it inside a transaction.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `sta_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public STADao staInfoDao() {
        // Once the volatile field is set, the fast path returns it without locking; the
        // synchronized recheck ensures that only one STADao_Impl is built per database.
        if (staDao != null) {
            return staDao;
        } else {
            synchronized(this) {
                if(staDao == null) {
                    staDao = new STADao_Impl(this);
                }
                return staDao;
            }
        }
    }
}
