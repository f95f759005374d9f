/*
 * Implements the sta_info data access interface over a RoomDatabase, pairing each write operation
 * with a statement adapter built once in the constructor. Inserts, deletes and updates each run in
 * their own transaction, which commits only when the adapter call returns normally, so a failure
 * partway through a batch rolls back the whole batch. Reads run a plain SELECT, resolve column
 * positions by name, and copy each cursor row into a new STAInfo.
 */
package com.quavafen.base.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.base.database.STAInfo;

import java.util.ArrayList;
import java.util.List;

public final class STADao_Impl implements STADao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSTAInfo;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSTAInfo;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSTAInfo;

    public STADao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSTAInfo = new EntityInsertionAdapter<STAInfo>(__db) {
            @Override
            public String createQuery() {
                // Binding a uid of 0 turns it into NULL through nullif; any other uid is inserted
                // as given. OR ABORT makes a constraint violation fail the statement.
                return "INSERT OR ABORT INTO `sta_info`(`uid`,`eventName`,`parameters`,`time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, STAInfo value) {
                stmt.bindLong(1, value.uid);
                // A null eventName, parameters or time is bound explicitly as NULL. The time
                // getter returns a boxed Long, so passing a null one to bindLong would throw when
                // unboxed.
                if (value.getEventName() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getEventName());
                }
                if (value.getParameters() == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.getParameters());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindLong(4, value.getTime());
                }
            }
        };
        this.__deletionAdapterOfSTAInfo = new EntityDeletionOrUpdateAdapter<STAInfo>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by uid only, so the other fields of the passed entry are
                // ignored, and an entry whose uid is not in the table deletes nothing.
                return "DELETE FROM `sta_info` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, STAInfo value) {
                stmt.bindLong(1, value.uid);
            }
        };
        this.__updateAdapterOfSTAInfo = new EntityDeletionOrUpdateAdapter<STAInfo>(__db) {
            @Override
            public String createQuery() {
                // Rewrites all four columns of the row whose uid equals the entry's uid;
                // placeholder 5 repeats the uid for the WHERE clause, so the key is set to its own
                // value.
                return "UPDATE OR ABORT `sta_info` SET `uid` = ?,`eventName` = ?,`parameters` = ?,`time` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, STAInfo value) {
                stmt.bindLong(1, value.uid);
                if (value.getEventName() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getEventName());
                }
                if (value.getParameters() == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.getParameters());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindLong(4, value.getTime());
                }
                stmt.bindLong(5, value.uid);
            }
        };
    }

    @Override
    public void insertAll(STAInfo... sids) {
        // Throws if called inside a suspending transaction. If any row fails,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
        // every row of this call.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSTAInfo.insert(sids);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(STAInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSTAInfo.insert(info);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(STAInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfSTAInfo.handle(info);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<STAInfo> info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Repeats the single-row DELETE for each list element inside this one transaction, so
            // a failure leaves every row of the list in place. An empty list commits without
            // changes.
            this.__deletionAdapterOfSTAInfo.handleMultiple(info);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateItem(STAInfo info) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Matching is by uid, so an entry that was never inserted updates no row and raises no
            // error.
            this.__updateAdapterOfSTAInfo.handle(info);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<STAInfo> getAll() {
        final String _sql = "SELECT * FROM sta_info";
        // Takes a pooled query object with zero bind arguments; the finally block releases it
        // after the cursor closes so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop, and a missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The list is presized to the row count; an empty table yields an empty list, not
            // null.
            final List<STAInfo> _result = new ArrayList<STAInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final STAInfo _item;
                _item = new STAInfo();
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.setEventName(_cursor.getString(_cursorIndexOfEventName));
                _item.setParameters(_cursor.getString(_cursorIndexOfParameters));
                // getString already yields null for NULL text, but getLong would report NULL as 0,
                // so time is checked with isNull to keep an absent time null.
                final Long _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                }
                else {
                    _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                }
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }
}
