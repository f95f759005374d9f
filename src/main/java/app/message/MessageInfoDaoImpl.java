/*
 * Room data-access object for the message_info table of MessageInfo rows. Insert, delete by entity
 * and delete by id each first assert that no suspending transaction is open, then run in a
 * transaction of their own. Reads open a cursor, look every column index up by name, and copy each
 * column into a new MessageInfo through its setters. Booleans are stored as 1 or 0 and absent
 * strings as SQL NULL. findByServerId returns the first matching row or null; getAll returns every
 * row, newest mTime first.
 */
package app.message;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.push.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageInfoDaoImpl implements MessageInfoDao {
  // The database every adapter and statement below is bound to; transactions are begun and ended
  // on it directly.
  private final RoomDatabase __db;

  // Built once per DAO; it binds an entity into its INSERT statement on every insert.
  private final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo;

  private final EntityDeletionOrUpdateAdapter<MessageInfo> __deletionAdapterOfMessageInfo;

  // acquire hands out one compiled statement shared between calls, so each acquire must be paired
  // with release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MessageInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a conflicting row, such as a duplicate mId, makes the insert throw instead of
        // replacing anything. nullif(?, 0) stores an id of 0 as NULL, which for an integer primary
        // key lets SQLite pick the next rowid; a new MessageInfo with id 0 gets a fresh id, while
        // id 42 is inserted as 42.
        return "INSERT OR ABORT INTO `message_info`(`mId`,`mServerId`,`mIconUrl`,`mTitle`,`mContent`,`mTime`,`mHasRead`,`mShowType`,`mNotifyType`,`mResponseType`,`mResponseParams`,`mHasHandle`,`mUserId`,`mIsSelect`,`mNotifyCategory`,`mExpireTime`,`passThrough`,`mClientStat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageInfo value) {
        // Placeholders are 1-based and follow the column list above, 1 being mId and 18
        // mClientStat; reordering the columns means renumbering every bind.
        stmt.bindLong(1, value.getId());
        // Nullable strings bind SQL NULL explicitly, since bindString does not accept null.
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getTime());
        final int _tmp7;
        // Booleans are stored as 1 or 0; the readers turn any non-zero value back into true.
        _tmp7 = value.isHasRead() ? 1 : 0;
        stmt.bindLong(7, _tmp7);
        stmt.bindLong(8, value.getShowType());
        stmt.bindLong(9, value.getNotifyType());
        stmt.bindLong(10, value.getResponseType());
        if (value.getResponseParams() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponseParams());
        }
        final int _tmp12;
        _tmp12 = value.isHasHandle() ? 1 : 0;
        stmt.bindLong(12, _tmp12);
        if (value.getUserId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserId());
        }
        final int _tmp14;
        _tmp14 = value.isSelect() ? 1 : 0;
        stmt.bindLong(14, _tmp14);
        stmt.bindLong(15, value.getNotifyCategory());
        if (value.getExpireTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExpireTime());
        }
        stmt.bindLong(17, value.getPassThrough());
        stmt.bindLong(18, value.getClientStat());
      }
    };
    this.__deletionAdapterOfMessageInfo = new EntityDeletionOrUpdateAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key alone; every other field of the entity passed in is ignored.
        return "DELETE FROM `message_info` WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same delete as the entity adapter, keyed by a bare id so callers need not build a
        // MessageInfo.
        final String _query = "DELETE FROM message_info WHERE mId = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MessageInfo messageInfo) {
    // Throws if a suspending transaction is open on this thread, before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid; a constraint failure throws here, setTransactionSuccessful is
      // skipped, and the transaction rolls back.
      long _result = __insertionAdapterOfMessageInfo.insertAndReturnId(messageInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if setTransactionSuccessful ran; after an exception it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageInfo messageInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a row that is not there raises no
      // error.
      __deletionAdapterOfMessageInfo.handle(messageInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens, on the statement acquire handed out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Removes at most one row; an unknown id changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and even when the delete throws, so the shared statement is
      // free for the next caller.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public MessageInfo findByServerId(final String id) {
    // LIKE, not =: % and _ inside the id act as wildcards, and SQLite's LIKE ignores ASCII case,
    // so "ABC" also finds "abc". A null id binds NULL, which matches no row, so the method returns
    // null.
    final String _sql = "SELECT * FROM message_info WHERE mServerId LIKE ?";
    // Pooled query object with one argument slot; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are found by name once, before any row is read; a missing column throws
      // IllegalArgumentException, so the table must still hold all eighteen columns.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "mServerId");
      final int _cursorIndexOfMIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mIconUrl");
      final int _cursorIndexOfMTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitle");
      final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mContent");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "mHasRead");
      final int _cursorIndexOfMShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowType");
      final int _cursorIndexOfMNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "mNotifyType");
      final int _cursorIndexOfMResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "mResponseType");
      final int _cursorIndexOfMResponseParams = CursorUtil.getColumnIndexOrThrow(_cursor, "mResponseParams");
      final int _cursorIndexOfMHasHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "mHasHandle");
      final int _cursorIndexOfMUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUserId");
      final int _cursorIndexOfMIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSelect");
      final int _cursorIndexOfMNotifyCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mNotifyCategory");
      final int _cursorIndexOfMExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mExpireTime");
      final int _cursorIndexOfPassThrough = CursorUtil.getColumnIndexOrThrow(_cursor, "passThrough");
      final int _cursorIndexOfMClientStat = CursorUtil.getColumnIndexOrThrow(_cursor, "mClientStat");
      final MessageInfo _result;
      // Only the first row is read when several server ids match, and with no ORDER BY which row
      // that is has no fixed rule.
      if(_cursor.moveToFirst()) {
        final MessageInfo _item;
        _item = new MessageInfo();
        final long _tmpId;
        // Numeric columns holding NULL read back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfMId);
        _item.setId(_tmpId);
        final String _tmpServerId;
        // getString returns null for a NULL column, so absent text comes back as null.
        _tmpServerId = _cursor.getString(_cursorIndexOfMServerId);
        _item.setServerId(_tmpServerId);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfMIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfMTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfMContent);
        _item.setContent(_tmpContent);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfMTime);
        _item.setTime(_tmpTime);
        final boolean _tmpHasRead;
        final int _tmp_HasRead;
        _tmp_HasRead = _cursor.getInt(_cursorIndexOfMHasRead);
        // Any non-zero stored value reads as true; 2, say, becomes true.
        _tmpHasRead = _tmp_HasRead != 0;
        _item.setHasRead(_tmpHasRead);
        final int _tmpShowType;
        _tmpShowType = _cursor.getInt(_cursorIndexOfMShowType);
        _item.setShowType(_tmpShowType);
        final int _tmpNotifyType;
        _tmpNotifyType = _cursor.getInt(_cursorIndexOfMNotifyType);
        _item.setNotifyType(_tmpNotifyType);
        final int _tmpResponseType;
        _tmpResponseType = _cursor.getInt(_cursorIndexOfMResponseType);
        _item.setResponseType(_tmpResponseType);
        final String _tmpResponseParams;
        _tmpResponseParams = _cursor.getString(_cursorIndexOfMResponseParams);
        _item.setResponseParams(_tmpResponseParams);
        final boolean _tmpHasHandle;
        final int _tmp_HasHandle;
        _tmp_HasHandle = _cursor.getInt(_cursorIndexOfMHasHandle);
        _tmpHasHandle = _tmp_HasHandle != 0;
        _item.setHasHandle(_tmpHasHandle);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfMUserId);
        _item.setUserId(_tmpUserId);
        final boolean _tmpSelect;
        final int _tmp_Select;
        _tmp_Select = _cursor.getInt(_cursorIndexOfMIsSelect);
        _tmpSelect = _tmp_Select != 0;
        _item.setSelect(_tmpSelect);
        final int _tmpNotifyCategory;
        _tmpNotifyCategory = _cursor.getInt(_cursorIndexOfMNotifyCategory);
        _item.setNotifyCategory(_tmpNotifyCategory);
        final String _tmpExpireTime;
        _tmpExpireTime = _cursor.getString(_cursorIndexOfMExpireTime);
        _item.setExpireTime(_tmpExpireTime);
        final int _tmpPassThrough;
        _tmpPassThrough = _cursor.getInt(_cursorIndexOfPassThrough);
        _item.setPassThrough(_tmpPassThrough);
        final int _tmpClientStat;
        _tmpClientStat = _cursor.getInt(_cursorIndexOfMClientStat);
        _item.setClientStat(_tmpClientStat);
        _result = _item;
      } else {
        // No match gives null, not an empty MessageInfo.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether or not the mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageInfo> getAll() {
    // Newest first by mTime; rows with equal mTime come in no defined order.
    final String _sql = "SELECT * FROM message_info ORDER BY mTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "mServerId");
      final int _cursorIndexOfMIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mIconUrl");
      final int _cursorIndexOfMTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitle");
      final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mContent");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "mHasRead");
      final int _cursorIndexOfMShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "mShowType");
      final int _cursorIndexOfMNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "mNotifyType");
      final int _cursorIndexOfMResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "mResponseType");
      final int _cursorIndexOfMResponseParams = CursorUtil.getColumnIndexOrThrow(_cursor, "mResponseParams");
      final int _cursorIndexOfMHasHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "mHasHandle");
      final int _cursorIndexOfMUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUserId");
      final int _cursorIndexOfMIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSelect");
      final int _cursorIndexOfMNotifyCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mNotifyCategory");
      final int _cursorIndexOfMExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mExpireTime");
      final int _cursorIndexOfPassThrough = CursorUtil.getColumnIndexOrThrow(_cursor, "passThrough");
      final int _cursorIndexOfMClientStat = CursorUtil.getColumnIndexOrThrow(_cursor, "mClientStat");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        // The same column-to-setter mapping as findByServerId; a change to one must be made in the
        // other too.
        final MessageInfo _item;
        _item = new MessageInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfMId);
        _item.setId(_tmpId);
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfMServerId);
        _item.setServerId(_tmpServerId);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfMIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfMTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfMContent);
        _item.setContent(_tmpContent);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfMTime);
        _item.setTime(_tmpTime);
        final boolean _tmpHasRead;
        final int _tmp_HasRead;
        _tmp_HasRead = _cursor.getInt(_cursorIndexOfMHasRead);
        _tmpHasRead = _tmp_HasRead != 0;
        _item.setHasRead(_tmpHasRead);
        final int _tmpShowType;
        _tmpShowType = _cursor.getInt(_cursorIndexOfMShowType);
        _item.setShowType(_tmpShowType);
        final int _tmpNotifyType;
        _tmpNotifyType = _cursor.getInt(_cursorIndexOfMNotifyType);
        _item.setNotifyType(_tmpNotifyType);
        final int _tmpResponseType;
        _tmpResponseType = _cursor.getInt(_cursorIndexOfMResponseType);
        _item.setResponseType(_tmpResponseType);
        final String _tmpResponseParams;
        _tmpResponseParams = _cursor.getString(_cursorIndexOfMResponseParams);
        _item.setResponseParams(_tmpResponseParams);
        final boolean _tmpHasHandle;
        final int _tmp_HasHandle;
        _tmp_HasHandle = _cursor.getInt(_cursorIndexOfMHasHandle);
        _tmpHasHandle = _tmp_HasHandle != 0;
        _item.setHasHandle(_tmpHasHandle);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfMUserId);
        _item.setUserId(_tmpUserId);
        final boolean _tmpSelect;
        final int _tmp_Select;
        _tmp_Select = _cursor.getInt(_cursorIndexOfMIsSelect);
        _tmpSelect = _tmp_Select != 0;
        _item.setSelect(_tmpSelect);
        final int _tmpNotifyCategory;
        _tmpNotifyCategory = _cursor.getInt(_cursorIndexOfMNotifyCategory);
        _item.setNotifyCategory(_tmpNotifyCategory);
        final String _tmpExpireTime;
        _tmpExpireTime = _cursor.getString(_cursorIndexOfMExpireTime);
        _item.setExpireTime(_tmpExpireTime);
        final int _tmpPassThrough;
        _tmpPassThrough = _cursor.getInt(_cursorIndexOfPassThrough);
        _item.setPassThrough(_tmpPassThrough);
        final int _tmpClientStat;
        _tmpClientStat = _cursor.getInt(_cursorIndexOfMClientStat);
        _item.setClientStat(_tmpClientStat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
