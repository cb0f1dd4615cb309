/*
 * Builds the Room database of two tables, UserInfo and CallInfo, at schema version 5.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates the tables
 * and passes each lifecycle step on to the registered callbacks. The identity hash written into
 * room_master_table on creation is the same one handed to the helper, which compares it on later
 * opens. The invalidation tracker watches both tables so that LiveData queries rerun after writes.
 * Each of the two DAOs is built once on first use and then shared.
 */
package com.dorravel.tumi.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorravel.tumi.database.dao.CallInfoDao;
import com.dorravel.tumi.database.dao.CallInfoDao_Impl;
import com.dorravel.tumi.database.dao.UserInfoDao;
import com.dorravel.tumi.database.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TumiRoomDatabase_Impl extends TumiRoomDatabase {
  /**
   * The DAO fields are volatile, so a DAO built under the lock in its getter is seen fully built
   * by threads that read the field without the lock.
   */
  public volatile UserInfoDao _userInfoDao;

  public volatile CallInfoDao _callInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5: UserInfo as MigrationsImpl2To3 builds it plus praiseNum (3 to 4) and otherFriend
    // (4 to 5), and CallInfo as MigrationsImpl1To2 builds it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ownerId alone is the primary key, so the table keeps at most one row per ownerId,
        // whatever its id; NOT NULL sits on ownerId and on fansNum, follow, giftAll, id, status,
        // imState and praiseNum.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`age` TEXT, `callPrice` INTEGER, `callStatus` TEXT, `city` TEXT, `countryCode` TEXT, `fansNum` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `friend` TEXT, `giftAll` INTEGER NOT NULL, `id` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `nickName` TEXT, `playerType` TEXT, `location` TEXT, `sex` TEXT, `showLocal` TEXT, `country` TEXT, `status` INTEGER NOT NULL, `userHeader` TEXT, `userImgs` TEXT, `userSign` TEXT, `vip` TEXT, `languageCode` TEXT, `voicePrice` INTEGER, `voiceStatus` TEXT, `imState` INTEGER NOT NULL, `praiseNum` INTEGER NOT NULL, `otherFriend` TEXT, PRIMARY KEY(`ownerId`))");
        // Each channel name has at most one row, and every row has a non-null isEnded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallInfo` (`channelName` TEXT NOT NULL, `isEnded` INTEGER NOT NULL, PRIMARY KEY(`channelName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single fixed row holding the identity hash, the same hash
        // passed to the helper below, so a later open can tell whether the stored schema matches
        // this one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2ac07b9e8521dc4410a516a446295c7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables for a destructive migration; the callbacks are told afterwards that
        // the data is gone.
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `CallInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The callbacks run here only when the file is first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any callback runs, so a callback's
        // own queries already see an open database with tracked tables.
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
        // Clears full-text sync triggers before migrations run; this schema declares no such
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives its name, SQL type, whether it is NOT NULL, its place in the primary
        // key (0 when not in it) and no default; the map holds 28 entries, one for each column of
        // the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(28);
        _columnsUserInfo.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("callPrice", new TableInfo.Column("callPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("callStatus", new TableInfo.Column("callStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("fansNum", new TableInfo.Column("fansNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("friend", new TableInfo.Column("friend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("giftAll", new TableInfo.Column("giftAll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ownerId is key column 1 and the only key column, matching PRIMARY KEY(`ownerId`).
        _columnsUserInfo.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("playerType", new TableInfo.Column("playerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("showLocal", new TableInfo.Column("showLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeader", new TableInfo.Column("userHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userImgs", new TableInfo.Column("userImgs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userSign", new TableInfo.Column("userSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("vip", new TableInfo.Column("vip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("voicePrice", new TableInfo.Column("voicePrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("voiceStatus", new TableInfo.Column("voiceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("imState", new TableInfo.Column("imState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("praiseNum", new TableInfo.Column("praiseNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("otherFriend", new TableInfo.Column("otherFriend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as it exists on disk; an extra, missing or differently typed column
        // makes the two compare unequal.
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        // A mismatch ends the check at once with both descriptions, so a CallInfo problem is
        // reported only once UserInfo matches.
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "UserInfo(com.dorravel.tumi.database.model.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCallInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsCallInfo.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallInfo.put("isEnded", new TableInfo.Column("isEnded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCallInfo = new TableInfo("CallInfo", _columnsCallInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCallInfo = TableInfo.read(_db, "CallInfo");
        if (!_infoCallInfo.equals(_existingCallInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CallInfo(com.dorravel.tumi.database.model.CallInfo).\n"
                  + " Expected:\n" + _infoCallInfo + "\n"
                  + " Found:\n" + _existingCallInfo);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d2ac07b9e8521dc4410a516a446295c7", "0afcaa5c182089f03f0c8883c21e3515");
    // The file name and the open callback come from the configuration; the factory then supplies
    // the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps stay empty and only the two
    // named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A write to either table invalidates observers of that table, and that is what reruns the
    // DAO's LiveData queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserInfo", "CallInfo");
  }

  @Override
  public void clearAllTables() {
    // Emptying the database is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so the two tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `CallInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full checkpoint copies the write-ahead log into the database
      // file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open, as there would be if this call was nested in one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserInfoDao getUserInfoDao() {
    // Double-checked creation: once the DAO exists, the volatile read skips the lock. Inside the
    // lock the null test is repeated, so two threads that both saw null still build only one
    // UserInfoDao_Impl.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public CallInfoDao getCallInfoDao() {
    // Uses the same once-only construction as getUserInfoDao, for CallInfoDao.
    if (_callInfoDao != null) {
      return _callInfoDao;
    } else {
      synchronized(this) {
        if(_callInfoDao == null) {
          _callInfoDao = new CallInfoDao_Impl(this);
        }
        return _callInfoDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that must be supplied to it from outside.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallInfoDao.class, CallInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
