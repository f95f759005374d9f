/*
 * Stores and reads UserInfo objects in the user_info table of a RoomDatabase, mapping each object
 * to and from sixteen columns. Writes go through two statement adapters built once in the
 * constructor, and each insert or delete runs in its own transaction that commits only if the
 * adapter call returns without throwing. Reads acquire a pooled RoomSQLiteQuery, bind the token
 * where there is one, run it through DBUtil, and copy the cursor's columns into fresh UserInfo
 * objects through setters. The stream lookup hands the same read to RxRoom, which runs it again
 * whenever user_info is invalidated, so its bound statement is kept for the life of the callable
 * rather than released after one query.
 */
package app.userdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.base.bean.UserInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database and its two write adapters, so calls share no per-call state; each read
 * method acquires its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDaoImpl implements UserInfoDao {
    // The database that every adapter and query runs against; it also supplies the transaction
    // calls that insert and delete wrap around their adapters.
    private final RoomDatabase __db;

    // Prepared once and reused by insert. Its SQL is INSERT OR REPLACE, so a row that clashes on a
    // unique or primary key is removed and the new row written, which matches the REPLACE strategy
    // on the interface.
    private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

    // Used by delete. It matches rows on access_token alone, so the other fields of the passed
    // UserInfo play no part in which row is removed.
    private final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;

    // Builds both adapters up front from the given database; they must exist before insert or
    // delete is called, and they keep no per-call data between calls.
    public UserInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the placeholder positions that bind fills: position 1 is
                // access_token, 2 is account_type, and so on up to 16 for register_date. Adding or
                // moving a column means changing this list and every bind index together.
                return "INSERT OR REPLACE INTO `user_info`(`access_token`,`account_type`,`create_time`,`first_type`,`gender`,`head_image`,`name`,`nick_name`,`phone_number`,`status`,`tbId`,`withdraw_action`,`is_member`,`taobao_head_image`,`taobao_special_id`,`register_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all sixteen placeholders from the getters. Each string field is checked and
            // bound as SQL NULL when its getter returns null; the numeric fields are bound with
            // bindLong and no null check.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // Example: a UserInfo whose access token is null binds NULL at position 1 instead
                // of passing null to bindString.
                if (value.getAccess_token() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccess_token());
                }
                // Bound as a number without a null check, unlike the string columns; the read
                // methods restore it with getInt.
                stmt.bindLong(2, value.getAccount_type());
                if (value.getCreate_time() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreate_time());
                }
                stmt.bindLong(4, value.getFirst_type());
                stmt.bindLong(5, value.getGender());
                if (value.getHead_image() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHead_image());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getNick_name() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNick_name());
                }
                if (value.getPhone_number() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPhone_number());
                }
                // Positions 2, 4, 5, 10 and 13 are the only numeric ones; every other position
                // takes a string or NULL.
                stmt.bindLong(10, value.getStatus());
                if (value.getTbId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTbId());
                }
                if (value.getWithdraw_action() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getWithdraw_action());
                }
                stmt.bindLong(13, value.getIs_member());
                if (value.getTaobao_head_image() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTaobao_head_image());
                }
                if (value.getTaobao_special_id() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTaobao_special_id());
                }
                // Position 16 is the last placeholder; the highest bind index must equal the count
                // of question marks in createQuery.
                if (value.getRegister_date() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRegister_date());
                }
            }
        };
        // Delete adapter: its statement has one placeholder, filled from the access token of the
        // object passed to delete.
        this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // A row whose access_token is NULL never satisfies "= ?", even when NULL is bound,
                // so a UserInfo with a null token deletes no row.
                return "DELETE FROM `user_info` WHERE `access_token` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                if (value.getAccess_token() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccess_token());
                }
            }
        };
    }

    // Writes one row and returns the id SQLite reports for it; the write is wrapped in a
    // transaction so it either commits whole or rolls back.
    @Override
    public long insert(UserInfo userInfo) {
        // Room's guard against running this blocking call while a suspending transaction is open;
        // it throws instead of going on.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the row id of the new row, or -1 if SQLite reports that
            // nothing was inserted.
            long _result = __insertionAdapterOfUserInfo.insertAndReturnId(userInfo);
            // Success is marked only after the write returns; if the adapter throws, this line is
            // skipped and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both the normal and the exception path, committing only when
            // setTransactionSuccessful ran first.
            __db.endTransaction();
        }
    }

    // Removes the row whose access_token equals that of the given object, inside its own
    // transaction.
    @Override
    public void delete(UserInfo userInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the DELETE; the count of affected rows it returns is not kept, so
            // callers cannot tell whether a row was found.
            __deletionAdapterOfUserInfo.handle(userInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Reads every row of user_info into a new list, one UserInfo per row; an empty table gives an
    // empty list, not null.
    @Override
    public List<UserInfo> getAll() {
        final String _sql = "SELECT * FROM user_info";
        // Zero bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column indices are looked up by name once before the loop, so the mapping does not
            // depend on the table's column order; a missing column makes the lookup throw instead
            // of reading the wrong field.
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfFirstType = CursorUtil.getColumnIndexOrThrow(_cursor, "first_type");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tbId");
            final int _cursorIndexOfWithdrawAction = CursorUtil.getColumnIndexOrThrow(_cursor, "withdraw_action");
            final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "is_member");
            final int _cursorIndexOfTaobaoHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "taobao_head_image");
            final int _cursorIndexOfTaobaoSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "taobao_special_id");
            final int _cursorIndexOfRegisterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "register_date");
            // Presized to the cursor's row count, so the list does not grow while rows are added.
            final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            // Each pass reads one row and fills a fresh UserInfo through its setters, so no object
            // is shared between list entries.
            while (_cursor.moveToNext()) {
                final UserInfo _item;
                _item = new UserInfo();
                final String _tmpAccess_token;
                _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
                _item.setAccess_token(_tmpAccess_token);
                final int _tmpAccount_type;
                _tmpAccount_type = _cursor.getInt(_cursorIndexOfAccountType);
                _item.setAccount_type(_tmpAccount_type);
                final String _tmpCreate_time;
                _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreate_time(_tmpCreate_time);
                final int _tmpFirst_type;
                _tmpFirst_type = _cursor.getInt(_cursorIndexOfFirstType);
                _item.setFirst_type(_tmpFirst_type);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                _item.setGender(_tmpGender);
                final String _tmpHead_image;
                _tmpHead_image = _cursor.getString(_cursorIndexOfHeadImage);
                _item.setHead_image(_tmpHead_image);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpNick_name;
                _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
                _item.setNick_name(_tmpNick_name);
                final String _tmpPhone_number;
                _tmpPhone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.setPhone_number(_tmpPhone_number);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpTbId;
                _tmpTbId = _cursor.getString(_cursorIndexOfTbId);
                _item.setTbId(_tmpTbId);
                final String _tmpWithdraw_action;
                _tmpWithdraw_action = _cursor.getString(_cursorIndexOfWithdrawAction);
                _item.setWithdraw_action(_tmpWithdraw_action);
                final int _tmpIs_member;
                _tmpIs_member = _cursor.getInt(_cursorIndexOfIsMember);
                _item.setIs_member(_tmpIs_member);
                final String _tmpTaobao_head_image;
                _tmpTaobao_head_image = _cursor.getString(_cursorIndexOfTaobaoHeadImage);
                _item.setTaobao_head_image(_tmpTaobao_head_image);
                final String _tmpTaobao_special_id;
                _tmpTaobao_special_id = _cursor.getString(_cursorIndexOfTaobaoSpecialId);
                _item.setTaobao_special_id(_tmpTaobao_special_id);
                final String _tmpRegister_date;
                _tmpRegister_date = _cursor.getString(_cursorIndexOfRegisterDate);
                _item.setRegister_date(_tmpRegister_date);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both run even when a column lookup or setter throws; the statement goes back to
            // Room's pool only after the cursor is closed.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a stream of the row that matches the token: RxRoom runs the query when subscribed
    // and again after each change to user_info.
    @Override
    public Flowable<UserInfo> findFlowableByAccessToken(String token) {

        // Matching uses LIKE, so SQLite compares ASCII letters without regard to case and treats %
        // and _ in the token as wildcards.
        final String _sql = "SELECT * FROM user_info WHERE access_token LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null token binds SQL NULL, and "access_token LIKE NULL" is never true, so such a query
        // finds no row.
        if (token == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        // false means the query is not run inside a transaction, and the table array names the
        // tables whose invalidation makes RxRoom run the callable again.
        return RxRoom.createFlowable(__db, false, new String[] {"user_info"}, new Callable<UserInfo>() {

            // Every re-run of call uses this one bound statement, so it cannot be released after a
            // single query; release waits until the callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public UserInfo call() throws Exception {
                // Executes the statement bound above; the token is bound once and the same value
                // is used on every re-run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
                    final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfFirstType = CursorUtil.getColumnIndexOrThrow(_cursor, "first_type");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tbId");
                    final int _cursorIndexOfWithdrawAction = CursorUtil.getColumnIndexOrThrow(_cursor, "withdraw_action");
                    final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "is_member");
                    final int _cursorIndexOfTaobaoHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "taobao_head_image");
                    final int _cursorIndexOfTaobaoSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "taobao_special_id");
                    final int _cursorIndexOfRegisterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "register_date");
                    final UserInfo _result;
                    // Only the first row the cursor returns is used, even if the LIKE pattern
                    // matches several; with no row the result is null, and Room's Flowable emits
                    // nothing for that run.
                    if(_cursor.moveToFirst()) {
                        _result = new UserInfo();
                        final String _tmpAccess_token;
                        _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
                        _result.setAccess_token(_tmpAccess_token);
                        final int _tmpAccount_type;
                        _tmpAccount_type = _cursor.getInt(_cursorIndexOfAccountType);
                        _result.setAccount_type(_tmpAccount_type);
                        final String _tmpCreate_time;
                        _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
                        _result.setCreate_time(_tmpCreate_time);
                        final int _tmpFirst_type;
                        _tmpFirst_type = _cursor.getInt(_cursorIndexOfFirstType);
                        _result.setFirst_type(_tmpFirst_type);
                        final int _tmpGender;
                        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                        _result.setGender(_tmpGender);
                        final String _tmpHead_image;
                        _tmpHead_image = _cursor.getString(_cursorIndexOfHeadImage);
                        _result.setHead_image(_tmpHead_image);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpNick_name;
                        _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
                        _result.setNick_name(_tmpNick_name);
                        final String _tmpPhone_number;
                        _tmpPhone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
                        _result.setPhone_number(_tmpPhone_number);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _result.setStatus(_tmpStatus);
                        final String _tmpTbId;
                        _tmpTbId = _cursor.getString(_cursorIndexOfTbId);
                        _result.setTbId(_tmpTbId);
                        final String _tmpWithdraw_action;
                        _tmpWithdraw_action = _cursor.getString(_cursorIndexOfWithdrawAction);
                        _result.setWithdraw_action(_tmpWithdraw_action);
                        final int _tmpIs_member;
                        _tmpIs_member = _cursor.getInt(_cursorIndexOfIsMember);
                        _result.setIs_member(_tmpIs_member);
                        final String _tmpTaobao_head_image;
                        _tmpTaobao_head_image = _cursor.getString(_cursorIndexOfTaobaoHeadImage);
                        _result.setTaobao_head_image(_tmpTaobao_head_image);
                        final String _tmpTaobao_special_id;
                        _tmpTaobao_special_id = _cursor.getString(_cursorIndexOfTaobaoSpecialId);
                        _result.setTaobao_special_id(_tmpTaobao_special_id);
                        final String _tmpRegister_date;
                        _tmpRegister_date = _cursor.getString(_cursorIndexOfRegisterDate);
                        _result.setRegister_date(_tmpRegister_date);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next run.
                    _cursor.close();
                }
            }
        });
    }

    // Runs the same token lookup once on the calling thread and returns the first matching row, or
    // null when none matches.
    @Override
    public UserInfo findByAccessToken(String token) {
        final String _sql = "SELECT * FROM user_info WHERE access_token LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (token == null) {
            // As in the stream lookup, a null token binds NULL, which no row matches, so the
            // result is null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        // Same guard as the write methods: this blocking read throws if a suspending transaction
        // is open.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfFirstType = CursorUtil.getColumnIndexOrThrow(_cursor, "first_type");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tbId");
            final int _cursorIndexOfWithdrawAction = CursorUtil.getColumnIndexOrThrow(_cursor, "withdraw_action");
            final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "is_member");
            final int _cursorIndexOfTaobaoHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "taobao_head_image");
            final int _cursorIndexOfTaobaoSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "taobao_special_id");
            final int _cursorIndexOfRegisterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "register_date");
            final UserInfo _result;
            // moveToFirst is false for an empty result, which leads to the null return; when
            // several rows match, only the first is mapped.
            if(_cursor.moveToFirst()) {
                _result = new UserInfo();
                final String _tmpAccess_token;
                _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
                _result.setAccess_token(_tmpAccess_token);
                final int _tmpAccount_type;
                _tmpAccount_type = _cursor.getInt(_cursorIndexOfAccountType);
                _result.setAccount_type(_tmpAccount_type);
                final String _tmpCreate_time;
                _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
                _result.setCreate_time(_tmpCreate_time);
                final int _tmpFirst_type;
                _tmpFirst_type = _cursor.getInt(_cursorIndexOfFirstType);
                _result.setFirst_type(_tmpFirst_type);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                _result.setGender(_tmpGender);
                final String _tmpHead_image;
                _tmpHead_image = _cursor.getString(_cursorIndexOfHeadImage);
                _result.setHead_image(_tmpHead_image);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpNick_name;
                _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
                _result.setNick_name(_tmpNick_name);
                final String _tmpPhone_number;
                _tmpPhone_number = _cursor.getString(_cursorIndexOfPhoneNumber);
                _result.setPhone_number(_tmpPhone_number);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpTbId;
                _tmpTbId = _cursor.getString(_cursorIndexOfTbId);
                _result.setTbId(_tmpTbId);
                final String _tmpWithdraw_action;
                _tmpWithdraw_action = _cursor.getString(_cursorIndexOfWithdrawAction);
                _result.setWithdraw_action(_tmpWithdraw_action);
                final int _tmpIs_member;
                _tmpIs_member = _cursor.getInt(_cursorIndexOfIsMember);
                _result.setIs_member(_tmpIs_member);
                final String _tmpTaobao_head_image;
                _tmpTaobao_head_image = _cursor.getString(_cursorIndexOfTaobaoHeadImage);
                _result.setTaobao_head_image(_tmpTaobao_head_image);
                final String _tmpTaobao_special_id;
                _tmpTaobao_special_id = _cursor.getString(_cursorIndexOfTaobaoSpecialId);
                _result.setTaobao_special_id(_tmpTaobao_special_id);
                final String _tmpRegister_date;
                _tmpRegister_date = _cursor.getString(_cursorIndexOfRegisterDate);
                _result.setRegister_date(_tmpRegister_date);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the stream lookup, the statement runs only once, so it is released straight
            // away after the cursor is closed.
            _statement.release();
        }
    }
}
