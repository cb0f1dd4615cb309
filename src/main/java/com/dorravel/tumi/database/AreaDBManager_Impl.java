/*
 * Implements the area-code database for Room. It supplies the open helper that creates, validates
 * and drops the AreaCode table, the invalidation tracker that watches that table, and a lazily
 * built AreaDao. Room calls createOpenHelper and createInvalidationTracker while the database is
 * built, and the helper's callbacks then run when the file is opened. clearAllTables and
 * getAreaDao both work on that opened connection.
 */
package com.dorravel.tumi.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorravel.tumi.database.dao.AreaDao;
import com.dorravel.tumi.database.dao.AreaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AreaDBManager_Impl extends AreaDBManager {
  public volatile AreaDao _areaDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1. The first trailing hash is the identity value written
    // to room_master_table, which RoomOpenHelper compares when it opens the file; the second is
    // the alternative value it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NAME is the only NOT NULL column and the sole primary key, so two areas with the same
        // NAME conflict on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AreaCode` (`tel` TEXT, `en` TEXT, `NAME` TEXT NOT NULL, `pinyin` TEXT, `locale` TEXT, PRIMARY KEY(`NAME`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8aa36f0f56f1698d856ea7559b9a604f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AreaCode`");
        // Callbacks are told only after the table is dropped, so they run against a database that
        // has lost its rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialised before user callbacks run, so those
        // callbacks see a database ready for tracked queries.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is described by name, type, NOT NULL flag, primary key position (1 for NAME,
        // 0 otherwise) and no default. The table read back from the file must match this
        // description exactly.
        final HashMap<String, TableInfo.Column> _columnsAreaCode = new HashMap<String, TableInfo.Column>(5);
        _columnsAreaCode.put("tel", new TableInfo.Column("tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCode.put("en", new TableInfo.Column("en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCode.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCode.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCode.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaCode = new TableInfo("AreaCode", _columnsAreaCode, _foreignKeysAreaCode, _indicesAreaCode);
        final TableInfo _existingAreaCode = TableInfo.read(_db, "AreaCode");
        // A mismatch, for example an asset whose NAME column allows nulls, returns a failed result
        // that holds both descriptions, and Room raises it as an error on open.
        if (!_infoAreaCode.equals(_existingAreaCode)) {
          return new RoomOpenHelper.ValidationResult(false, "AreaCode(com.dorravel.tumi.database.model.AreaCode).\n"
                  + " Expected:\n" + _infoAreaCode + "\n"
                  + " Found:\n" + _existingAreaCode);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8aa36f0f56f1698d856ea7559b9a604f", "2e2c2d9b5bf3e46c7042a0a318149d1a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only AreaCode is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AreaCode");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though the builder allows main-thread queries
    // elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AreaCode`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, so the checkpoint happens even if the delete
      // failed. VACUUM is skipped while an outer transaction is open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AreaDao getAreaDao() {
    // The volatile field is read once without the lock, then checked again under it, so only one
    // AreaDao_Impl is ever created.
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it needs, so Room can check that each of them was
    // given to the builder.
    _typeConvertersMap.put(AreaDao.class, AreaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
