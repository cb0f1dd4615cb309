/*
 * Implements NetCacheDao on Room's runtime classes. Writes use a prepared insertion adapter and a
 * shared DELETE statement, each inside a transaction. Reads become LiveData from the database's
 * invalidation tracker, which re-runs the query while observed whenever NetCache changes. Every
 * read builds entities with readRow, which finds columns by name, so the order of SELECT * columns
 * does not matter. Each query object is released when the callable holding it is finalized.
 */
package com.alletro.interceptor.internal.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the NetCache table.
 */
public final class NetCacheDaoImpl implements NetCacheDao {
    private final RoomDatabase __db;

    /**
     * Holds the INSERT text and fills its nine placeholders from one CaptureEntity per insert.
     */
    private final EntityInsertionAdapter<CaptureEntity> __insertionAdapterOfCaptureEntity;

    /**
     * One DELETE statement, acquired for each clear call and released afterwards for reuse.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public NetCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCaptureEntity = new EntityInsertionAdapter<CaptureEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; an id
                // of 7 is stored as 7. With OR ABORT, an id that already exists fails the insert
                // instead of replacing the row. The placeholders follow the column list, so field
                // and position must change together.
                return "INSERT OR ABORT INTO `NetCache` (`id`,`requestMethod`,`requestUrl`,`requestHeader`,`requestBody`,`requestTime`,`responseStatus`,`responseHeader`,`responseBody`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CaptureEntity value) {
                // Always bound as a long; the nullif in the SQL decides whether it counts.
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.requestMethod);
                bindText(stmt, 3, value.requestUrl);
                bindText(stmt, 4, value.requestHeader);
                bindText(stmt, 5, value.requestParams);
                stmt.bindLong(6, value.timestamp);
                bindText(stmt, 7, value.responseStatus);
                bindText(stmt, 8, value.responseHeader);
                bindText(stmt, 9, value.responseBody);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM NetCache";
            }
        };
    }

    /**
     * A null field becomes SQL NULL, which readRow reads back as null.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insert(final CaptureEntity capture) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A failed insert throws before setTransactionSuccessful, so endTransaction in finally
            // rolls it back.
            long _result = __insertionAdapterOfCaptureEntity.insertAndReturnId(capture);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, after endTransaction, so the
        // statement returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CaptureEntity>> allCaptures() {
        return listLiveData(RoomSQLiteQuery.acquire("SELECT * FROM NetCache ORDER BY id DESC", 0));
    }

    @Override
    public LiveData<List<CaptureEntity>> recentCaptures() {
        // The subquery keeps the largest id per requestUrl. Because ids grow with each insert,
        // that is each URL's latest capture. For ids 3 and 5 on /a and 4 on /b, it yields 5 then
        // 4. Rows with a null URL form one group.
        return listLiveData(RoomSQLiteQuery.acquire("SELECT * FROM NetCache WHERE id IN (SELECT MAX(id) FROM NetCache GROUP BY requestUrl) ORDER BY id DESC", 0));
    }

    @Override
    public LiveData<CaptureEntity> findById(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NetCache WHERE id = ?", 1);
        // Bound once, so every re-run after a change looks up the same id.
        _statement.bindLong(1, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"NetCache"}, false, new Callable<CaptureEntity>() {
            @Override
            public CaptureEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty result gives null rather than an entity.
                    return _cursor.moveToFirst() ? readRow(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Shared by both list queries; the tracker runs call again on each NetCache change and posts
     * the new list.
     */
    private LiveData<List<CaptureEntity>> listLiveData(final RoomSQLiteQuery _statement) {
        return __db.getInvalidationTracker().createLiveData(new String[]{"NetCache"}, false, new Callable<List<CaptureEntity>>() {
            @Override
            public List<CaptureEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized to the row count so the list does not grow while rows are added.
                    final List<CaptureEntity> _result = new ArrayList<CaptureEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readRow(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * getColumnIndexOrThrow throws if the result lacks a column.
     */
    private static CaptureEntity readRow(Cursor _cursor) {
        final CaptureEntity _item = new CaptureEntity();
        _item.id = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        _item.requestMethod = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "requestMethod"));
        _item.requestUrl = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl"));
        _item.requestHeader = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeader"));
        _item.requestParams = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody"));
        _item.timestamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "requestTime"));
        _item.responseStatus = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "responseStatus"));
        _item.responseHeader = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeader"));
        _item.responseBody = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "responseBody"));
        return _item;
    }
}
