/*
 * Reads and writes UserInfo rows, with every lookup and update matching both id and ownerId.
 * Writes go through one INSERT OR REPLACE adapter and two reusable UPDATE statements, each run in
 * its own transaction. Reads build a bound query with byOwner and then either run it once through
 * query, which closes it, or hand it to liveData, which reruns it whenever the UserInfo table is
 * invalidated. In both cases a RowReader turns the cursor into the result. readUser maps a row
 * back into a UserInfo by column name, and LocationConverter turns location into text and back on
 * the two paths.
 */
package com.dorravel.tumi.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorravel.tumi.database.model.UserInfo;

import app.chat.database.LocationConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the UserInfo table, keyed by ownerId. The suspend queries run on the calling
 * thread and return their result at once (room-ktx's CoroutinesRoom is not served; the database
 * allows main-thread queries).
 */
public final class UserInfoDao_Impl implements UserInfoDao {
    /**
     * Every statement, transaction and invalidation here goes through this database.
     */
    private final RoomDatabase __db;

    /**
     * Replaces any row with the same ownerId, the table's primary key.
     */
    private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

    /**
     * One converter instance serves both bind (encode) and readUser (decode), so location goes out
     * and back through the same text form.
     */
    private final LocationConverter __locationConverter = new LocationConverter();

    /**
     * Shared statements are compiled once and reused; every acquire must be paired with a release
     * on every path.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFollow;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFriendShip;

    /**
     * Builds the insert adapter and both update statements up front; they take the database but
     * run nothing yet.
     */
    public UserInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 28 used in bind below; adding
                // a column means changing both, and the schema in TumiRoomDatabase_Impl as well.
                return "INSERT OR REPLACE INTO `UserInfo` (`age`,`callPrice`,`callStatus`,`city`,`countryCode`,`fansNum`,`follow`,`friend`,`giftAll`,`id`,`ownerId`,`nickName`,`playerType`,`location`,`sex`,`showLocal`,`country`,`status`,`userHeader`,`userImgs`,`userSign`,`vip`,`languageCode`,`voicePrice`,`voiceStatus`,`imState`,`praiseNum`,`otherFriend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // Nullable fields bind NULL when absent; getCallPrice and getVoicePrice return
                // Integer, so a missing price is stored as NULL rather than 0.
                if (value.getAge() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAge());
                }
                if (value.getCallPrice() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getCallPrice());
                }
                if (value.getCallStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCallStatus());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCity());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryCode());
                }
                // fansNum, giftAll, id, status and praiseNum are bound with no null test, matching
                // their NOT NULL columns.
                stmt.bindLong(6, value.getFansNum());
                // Booleans are stored as 1 or 0; readUser reads any non-zero value back as true.
                stmt.bindLong(7, value.getFollow() ? 1 : 0);
                if (value.getFriend() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFriend());
                }
                stmt.bindLong(9, value.getGiftAll());
                stmt.bindLong(10, value.getId());
                // The ownerId column is NOT NULL, so a null here makes SQLite reject the insert
                // with a constraint error instead of storing a row.
                if (value.getOwnerId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOwnerId());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNickName());
                }
                if (value.getPlayerType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPlayerType());
                }
                // location is stored as the converter's text, and a null encoding becomes NULL.
                final String _tmp = __locationConverter.encode(value.getLocation());
                if (_tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp);
                }
                if (value.getSex() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSex());
                }
                if (value.getShowLocal() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getShowLocal());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCountry());
                }
                stmt.bindLong(18, value.getStatus());
                if (value.getUserHeader() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUserHeader());
                }
                if (value.getUserImgs() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUserImgs());
                }
                if (value.getUserSign() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getUserSign());
                }
                if (value.getVip() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getVip());
                }
                if (value.getLanguageCode() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getLanguageCode());
                }
                if (value.getVoicePrice() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.getVoicePrice());
                }
                if (value.getVoiceStatus() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getVoiceStatus());
                }
                stmt.bindLong(26, value.getImState() ? 1 : 0);
                stmt.bindLong(27, value.getPraiseNum());
                if (value.getOtherFriend() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getOtherFriend());
                }
            }
        };
        this.__preparedStmtOfUpdateFollow = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows matching both id and ownerId change; a pair with no row updates
                // nothing and raises no error.
                return "update UserInfo set follow=?,fansNum=? where id=? and ownerId=?";
            }
        };
        this.__preparedStmtOfUpdateFriendShip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update UserInfo set friend=? where id=? and ownerId=?";
            }
        };
    }

    @Override
    public Object saveUser(final UserInfo userInfo, final Continuation<? super Long> continuation) {
        // Room's guard against running this blocking write while a suspending transaction is in
        // progress.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid of the row just written, after REPLACE has removed any row with
            // the same ownerId.
            final long _result = __insertionAdapterOfUserInfo.insertAndReturnId(userInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Without the success mark, endTransaction rolls back, so a failed insert leaves the
            // table unchanged.
            __db.endTransaction();
        }
    }

    @Override
    public Object updateFollow(final Integer id, final boolean follow, final int fansNum, final String ownerId,
                               final Continuation<? super Unit> continuation) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollow.acquire();
        // Bind indexes follow the placeholders: follow and fansNum, then the id and ownerId of the
        // WHERE clause. For example, id 7, follow true, fansNum 12 and owner "a" bind 1, 12, 7,
        // "a".
        _stmt.bindLong(1, follow ? 1 : 0);
        _stmt.bindLong(2, fansNum);
        bindId(_stmt, 3, id);
        bindText(_stmt, 4, ownerId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
            // The statement goes back to the pool only after the transaction has ended, on success
            // or failure alike.
            __preparedStmtOfUpdateFollow.release(_stmt);
        }
    }

    @Override
    public Object updateFriendShip(final Integer id, final String friendShip, final String ownerId,
                                   final Continuation<? super Unit> continuation) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendShip.acquire();
        // A null friendShip binds NULL and so clears the friend column.
        bindText(_stmt, 1, friendShip);
        bindId(_stmt, 2, id);
        bindText(_stmt, 3, ownerId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFriendShip.release(_stmt);
        }
    }

    @Override
    public Object getUser(final Integer id, final String ownerId, final Continuation<? super UserInfo> continuation) {
        // Gives null when no row matches the pair; only the first row is read.
        return query(byOwner("select * from UserInfo where id=? and ownerId=?", id, ownerId), new RowReader<UserInfo>() {
            @Override
            public UserInfo read(Cursor _cursor) {
                return _cursor.moveToFirst() ? readUser(_cursor) : null;
            }
        });
    }

    @Override
    public LiveData<UserInfo> getUserLiveData(final Integer id, final String ownerId) {
        // Emits again on every change to the UserInfo table, even a change to another user's row,
        // and emits null while the row does not exist.
        return liveData(byOwner("select * from UserInfo where id=? and ownerId=?", id, ownerId), new RowReader<UserInfo>() {
            @Override
            public UserInfo read(Cursor _cursor) {
                return _cursor.moveToFirst() ? readUser(_cursor) : null;
            }
        });
    }

    /**
     * A missing row reads as false.
     */
    @Override
    public Object hasRelation(final String targetId, final String ownerId, final Continuation<? super Boolean> continuation) {
        // targetId is bound as text against the INTEGER id column; SQLite applies the column's
        // integer affinity to the text, so "42" matches id 42.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select imState from UserInfo where id=? and ownerId=?", 2);
        bindText(_statement, 1, targetId);
        bindText(_statement, 2, ownerId);
        final Boolean _result = query(_statement, BOOLEAN_READER);
        // imState is NOT NULL, so a null result can only mean no row; the value is unboxed only
        // after the null test.
        return _result != null && _result;
    }

    @Override
    public Object queryUserFollowSync(final Integer userId, final String ownerId, final Continuation<? super Boolean> continuation) {
        // Gives null when no row exists and otherwise the stored flag, since follow is never NULL.
        return query(byOwner("select follow from UserInfo where id=? and ownerId=?", userId, ownerId), BOOLEAN_READER);
    }

    @Override
    public LiveData<Boolean> queryUserFollowLiveData(final Integer userId, final String ownerId) {
        return liveData(byOwner("select follow from UserInfo where id=? and ownerId=?", userId, ownerId), BOOLEAN_READER);
    }

    @Override
    public Object queryUserFriendSync(final Integer userId, final String ownerId, final Continuation<? super String> continuation) {
        // Gives null both when there is no row and when the row's friend is NULL; the two cases
        // are not told apart.
        return query(byOwner("select friend from UserInfo where id=? and ownerId=?", userId, ownerId), STRING_READER);
    }

    @Override
    public LiveData<String> queryUserFriendShipLiveData(final Integer userId, final String ownerId) {
        return liveData(byOwner("select friend from UserInfo where id=? and ownerId=?", userId, ownerId), STRING_READER);
    }

    @Override
    public LiveData<List<UserInfo>> getUserAll() {
        // Returns the rows of every owner, not just one; the query has no parameters to bind.
        return liveData(RoomSQLiteQuery.acquire("select * from UserInfo", 0), new RowReader<List<UserInfo>>() {
            @Override
            public List<UserInfo> read(Cursor _cursor) {
                // The row count sizes the list up front; moveToNext starts from before the first
                // row, so an empty table gives an empty list.
                final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(readUser(_cursor));
                }
                return _result;
            }
        });
    }

    /**
     * Turns an open cursor into a result; the reader does not close the cursor, because query and
     * liveData do.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * First column of the first row as a Boolean; no row or a NULL cell gives null.
     */
    private static final RowReader<Boolean> BOOLEAN_READER = new RowReader<Boolean>() {
        @Override
        public Boolean read(Cursor _cursor) {
            // Any non-zero value reads as true, for example 1 or 2, and only the first row is
            // looked at.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) != 0 : null;
        }
    };

    private static final RowReader<String> STRING_READER = new RowReader<String>() {
        @Override
        public String read(Cursor _cursor) {
            // Applies the same first-row, NULL-to-null rule as BOOLEAN_READER, to a text column.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        }
    };

    /**
     * The SQL must name id before ownerId: id goes to placeholder 1 and ownerId to 2.
     */
    private static RoomSQLiteQuery byOwner(String sql, Integer id, String ownerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        bindId(_statement, 1, id);
        bindText(_statement, 2, ownerId);
        return _statement;
    }

    private <T> T query(final RoomSQLiteQuery _statement, final RowReader<T> reader) {
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread; false means the cursor is not copied into memory, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return reader.read(_cursor);
        } finally {
            // The cursor is closed and the pooled query released even when the reader throws, so
            // each query object is used for one read only.
            _cursor.close();
            _statement.release();
        }
    }

    private <T> LiveData<T> liveData(final RoomSQLiteQuery _statement, final RowReader<T> reader) {
        // false means the query runs outside a transaction; the Callable runs again on each
        // invalidation of UserInfo.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserInfo"}, false, new Callable<T>() {
            @Override
            public T call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return reader.read(_cursor);
                } finally {
                    // Only the cursor is closed on each run; the query stays bound because later
                    // reruns need it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is given back only when the Callable is garbage collected, because the
                // LiveData may rerun it at any time until then.
                _statement.release();
            }
        });
    }

    /**
     * A null id binds NULL, and id=NULL is never true in SQL, so a null id matches no row: reads
     * give null or false, and updates change nothing.
     */
    private static void bindId(SupportSQLiteProgram stmt, int index, Integer id) {
        if (id == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, id);
        }
    }

    /**
     * The same holds for text: a null ownerId matches no row.
     */
    private static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Columns are found by name, so any select that returns every UserInfo column works; a missing
     * column throws.
     */
    private UserInfo readUser(Cursor _cursor) {
        final UserInfo _item = new UserInfo();
        _item.setAge(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "age")));
        final int _indexCallPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "callPrice");
        // Cursor.getInt would give 0 for NULL, so the NULL test keeps an absent price as null.
        _item.setCallPrice(_cursor.isNull(_indexCallPrice) ? null : _cursor.getInt(_indexCallPrice));
        _item.setCallStatus(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "callStatus")));
        _item.setCity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "city")));
        _item.setCountryCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode")));
        _item.setFansNum(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "fansNum")));
        _item.setFollow(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "follow")) != 0);
        _item.setFriend(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "friend")));
        _item.setGiftAll(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "giftAll")));
        _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setOwnerId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId")));
        _item.setNickName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "nickName")));
        _item.setPlayerType(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "playerType")));
        // The stored text goes back through the same converter that encoded it in bind.
        _item.setLocation(__locationConverter.decode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "location"))));
        _item.setSex(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sex")));
        _item.setShowLocal(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "showLocal")));
        _item.setCountry(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country")));
        _item.setStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")));
        _item.setUserHeader(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userHeader")));
        _item.setUserImgs(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userImgs")));
        _item.setUserSign(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userSign")));
        _item.setVip(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "vip")));
        _item.setLanguageCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode")));
        final int _indexVoicePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePrice");
        _item.setVoicePrice(_cursor.isNull(_indexVoicePrice) ? null : _cursor.getInt(_indexVoicePrice));
        _item.setVoiceStatus(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "voiceStatus")));
        _item.setImState(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "imState")) != 0);
        _item.setPraiseNum(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "praiseNum")));
        _item.setOtherFriend(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "otherFriend")));
        return _item;
    }

    public static List<Class<?>> getRequiredConverters() {
        // This class builds its own LocationConverter, so no converter needs to be supplied from
        // outside.
        return Collections.emptyList();
    }
}
