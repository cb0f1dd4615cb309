/*
 * Implements AreaDao over a Room database for the AreaCode table, with one update, one delete and
 * three reads. Writes run inside a transaction begun and ended on the shared RoomDatabase, using a
 * delete statement and an update adapter built once in the constructor and borrowed on each call.
 * Reads acquire a pooled RoomSQLiteQuery, bind their arguments and run it through DBUtil.query.
 * They copy each cursor row into a fresh AreaCode column by column, then close the cursor and
 * release the query in finally blocks. Every method first asserts it is not running inside a
 * suspending transaction.
 */
package com.dorravel.tumi.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorravel.tumi.database.model.AreaCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the database handle and two statement holders created in the constructor, and keeps
 * no other state between calls.
 */
public final class AreaDao_Impl implements AreaDao {
    /**
     * Database that every method uses for transactions, queries and the suspending-transaction
     * check.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the UPDATE for one AreaCode; handle() runs it for the entity it is given.
     */
    private final EntityDeletionOrUpdateAdapter<AreaCode> __updateAdapterOfAreaCode;

    /**
     * Holds one compiled DELETE, which deleteArea borrows with acquire() and must hand back with
     * release().
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteArea;

    /**
     * Creates both statement holders once, so every later call reuses them instead of building new
     * ones.
     */
    public AreaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__updateAdapterOfAreaCode = new EntityDeletionOrUpdateAdapter<AreaCode>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint conflict fail the statement instead of
                // replacing rows. The row is matched on NAME, the primary key, so an AreaCode
                // whose name is not stored updates nothing.
                return "UPDATE OR ABORT `AreaCode` SET `tel` = ?,`en` = ?,`NAME` = ?,`pinyin` = ?,`locale` = ? WHERE `NAME` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AreaCode value) {
                if (value.getTel() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTel());
                }
                if (value.getEn() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEn());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getPinyin() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPinyin());
                }
                if (value.getLocale() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocale());
                }
                // NAME is bound a second time for the WHERE clause, so the key written in the SET
                // list equals the key used to find the row, and the primary key never changes.
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
            }
        };
        this.__preparedStmtOfDeleteArea = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on tel, not on the primary key, so every row sharing that tel is
                // removed.
                return "delete from AreaCode where tel=?";
            }
        };
    }

    @Override
    public void update(final AreaCode code) {
        // Fails fast when called inside a suspending transaction, because this blocking call must
        // not run there.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If handle() throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // update back. Otherwise the update commits.
            __updateAdapterOfAreaCode.handle(code);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteArea(final String tel) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and released in finally, so the
        // shared statement goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArea.acquire();
        int _argIndex = 1;
        // A null tel binds SQL NULL, and because tel=NULL is never true in SQL, the delete then
        // removes nothing.
        if (tel == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tel);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and this method does not use
            // it.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteArea.release(_stmt);
        }
    }

    @Override
    public List<AreaCode> getArea(final int isEn) {
        // The same flag is bound to both placeholders. With 1 the rows sort by en, with 0 they
        // sort by pinyin, and each CASE yields NULL for the other value so it adds no ordering.
        // Any other number leaves both CASEs NULL, and the rows come back in no stated order.
        final String _sql = "SELECT * FROM AreaCode ORDER BY CASE WHEN ? = 1 THEN en END ASC, CASE WHEN ? = 0 THEN pinyin END ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isEn);
        _argIndex = 2;
        _statement.bindLong(_argIndex, isEn);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the caller's thread. The cursor must be closed and the pooled query
        // released in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // fails if the result lacks any of the five columns.
            final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
            final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            // Sized to the row count, so an empty table yields an empty list, never null.
            final List<AreaCode> _result = new ArrayList<AreaCode>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AreaCode _item;
                _item = new AreaCode();
                final String _tmpTel;
                // Each column is checked with isNull first, so SQL NULL reaches the entity as a
                // Java null instead of relying on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfTel)) {
                    _tmpTel = null;
                } else {
                    _tmpTel = _cursor.getString(_cursorIndexOfTel);
                }
                _item.setTel(_tmpTel);
                final String _tmpEn;
                if (_cursor.isNull(_cursorIndexOfEn)) {
                    _tmpEn = null;
                } else {
                    _tmpEn = _cursor.getString(_cursorIndexOfEn);
                }
                _item.setEn(_tmpEn);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpPinyin;
                if (_cursor.isNull(_cursorIndexOfPinyin)) {
                    _tmpPinyin = null;
                } else {
                    _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                }
                _item.setPinyin(_tmpPinyin);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                _item.setLocale(_tmpLocale);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cleanup steps run even when mapping throws, which returns the query object to
            // Room's shared pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AreaCode getSingleArea(final String tel) {
        // tel is not the key, so several rows may match, and only the first row the cursor returns
        // is mapped.
        final String _sql = "select * from AreaCode where tel=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tel == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tel);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
            final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final AreaCode _result;
            // A missing row, including the case of a null tel, gives a null result rather than an
            // exception.
            if(_cursor.moveToFirst()) {
                _result = new AreaCode();
                final String _tmpTel;
                if (_cursor.isNull(_cursorIndexOfTel)) {
                    _tmpTel = null;
                } else {
                    _tmpTel = _cursor.getString(_cursorIndexOfTel);
                }
                _result.setTel(_tmpTel);
                final String _tmpEn;
                if (_cursor.isNull(_cursorIndexOfEn)) {
                    _tmpEn = null;
                } else {
                    _tmpEn = _cursor.getString(_cursorIndexOfEn);
                }
                _result.setEn(_tmpEn);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpPinyin;
                if (_cursor.isNull(_cursorIndexOfPinyin)) {
                    _tmpPinyin = null;
                } else {
                    _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                }
                _result.setPinyin(_tmpPinyin);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                _result.setLocale(_tmpLocale);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AreaCode queryAreaByCode(String code) {
        // Matches the locale column rather than tel or NAME. With several matches only the first
        // returned row is used, and with none the method returns null.
        final String _sql = "select * from AreaCode where locale = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
            final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final AreaCode _result;
            if(_cursor.moveToFirst()) {
                _result = new AreaCode();
                final String _tmpTel;
                if (_cursor.isNull(_cursorIndexOfTel)) {
                    _tmpTel = null;
                } else {
                    _tmpTel = _cursor.getString(_cursorIndexOfTel);
                }
                _result.setTel(_tmpTel);
                final String _tmpEn;
                if (_cursor.isNull(_cursorIndexOfEn)) {
                    _tmpEn = null;
                } else {
                    _tmpEn = _cursor.getString(_cursorIndexOfEn);
                }
                _result.setEn(_tmpEn);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpPinyin;
                if (_cursor.isNull(_cursorIndexOfPinyin)) {
                    _tmpPinyin = null;
                } else {
                    _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
                }
                _result.setPinyin(_tmpPinyin);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                _result.setLocale(_tmpLocale);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every AreaCode column is a plain String, so this DAO needs no
     * Room type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
