/*
 * Implements CallInfoDao on a Room database. saveCall writes a channel's ended flag through a
 * shared prepared statement inside a transaction. getCallStatusLiveData returns LiveData that
 * reruns its query whenever the CallInfo table is invalidated. The LiveData's query is bound once
 * and kept until its callable is finalized, because every re-evaluation reuses it.
 */
package com.dorravel.tumi.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallInfoDao_Impl implements CallInfoDao {
    private final RoomDatabase __db;

    private final SharedSQLiteStatement __preparedStmtOfSaveCall;

    public CallInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfSaveCall = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE is keyed on the channelName primary key, so saving a channel
                // again overwrites its earlier flag instead of failing.
                return "INSERT OR REPLACE INTO `CallInfo` (`channelName`,`isEnded`) VALUES (?,?)";
            }
        };
    }

    @Override
    public void saveCall(final String channelName, final boolean isEnded) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveCall.acquire();
        int _argIndex = 1;
        if (channelName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelName);
        }
        _argIndex = 2;
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = isEnded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSaveCall.release(_stmt);
        }
    }

    @Override
    public LiveData<Boolean> getCallStatusLiveData(final String channelName) {
        final String _sql = "select isEnded from CallInfo where channelName=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelName);
        }
        // Naming the CallInfo table makes the invalidation tracker rerun call() after any write to
        // that table, not only writes for this channel. The false argument means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CallInfo"}, false, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    // The result is null when no row exists for the channel or its isEnded is
                    // NULL; otherwise any nonzero value reads as true.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released here rather than in call()'s finally, because call() runs
            // again on each invalidation and still needs the bound statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
