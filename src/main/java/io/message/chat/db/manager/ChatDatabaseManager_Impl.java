/*
 * Concrete Room database behind ChatDatabaseManager: it builds the SQLite open helper that
 * creates, checks and opens the two tables, and it hands out the ChatDao. On first open
 * createAllTables runs the table definitions and records the identity hash. On each open
 * onValidateSchema compares the tables on disk with the expected columns, and onOpen stores the
 * database and starts change tracking before the registered callbacks run. The invalidation
 * tracker watches Message and Conversation, and clearAllTables empties both in one transaction.
 */
package io.message.chat.db.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.message.chat.db.dao.ChatDao;
import io.message.chat.db.dao.ChatDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatDatabaseManager_Impl extends ChatDatabaseManager {
  /**
   * Created lazily by chatDao and then shared; volatile so that a thread reading it outside the
   * lock sees a fully built instance.
   */
  private volatile ChatDao _chatDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version; the two strings passed after the delegate
    // are the identity hashes that RoomOpenHelper checks against the stored one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // messageId is the only AUTOINCREMENT key; boolean and long fields become INTEGER NOT
        // NULL, while enums, strings and the content body are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationType` TEXT, `targetId` TEXT, `messageDirection` TEXT, `senderUserId` TEXT, `isRead` INTEGER NOT NULL, `sentStatus` TEXT, `receivedTime` INTEGER NOT NULL, `sentTime` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `objectName` TEXT, `content` TEXT, `extra` TEXT, `uId` TEXT)");
        // targetId is a TEXT primary key declared NOT NULL, so a conversation is identified by its
        // target alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`targetId` TEXT NOT NULL, `conversationType` TEXT, `userHead` TEXT, `userName` TEXT, `isTop` INTEGER NOT NULL, `sentStatus` TEXT, `receivedTime` INTEGER NOT NULL, `sentTime` INTEGER NOT NULL, `objectName` TEXT, `senderUserId` TEXT, `latestMessageId` INTEGER NOT NULL, `latestMessage` TEXT, `unreadMessageCount` INTEGER NOT NULL, `temp` INTEGER NOT NULL, `playerType` TEXT, `vip` TEXT, `country` TEXT, `countryCode` TEXT, `notificationStatus` TEXT, PRIMARY KEY(`targetId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it must equal the first hash passed to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03feb4b3677c2aafd1bbb69b61ebb9aa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place; only the entity tables are dropped before the
        // destructive-migration callbacks run.
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        _db.execSQL("DROP TABLE IF EXISTS `Conversation`");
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
        // mDatabase and the invalidation tracker are set up before the registered onOpen
        // callbacks, so those callbacks see the database as open.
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
        // Drops Room's full-text-search sync triggers before any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 14 matches the fourteen Message columns; each entry gives name, SQL type, NOT
        // NULL, and position in the primary key, where 0 means not part of it.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(14);
        column(_columnsMessage, "messageId", "INTEGER", true, 1);
        column(_columnsMessage, "conversationType", "TEXT", false, 0);
        column(_columnsMessage, "targetId", "TEXT", false, 0);
        column(_columnsMessage, "messageDirection", "TEXT", false, 0);
        column(_columnsMessage, "senderUserId", "TEXT", false, 0);
        column(_columnsMessage, "isRead", "INTEGER", true, 0);
        column(_columnsMessage, "sentStatus", "TEXT", false, 0);
        column(_columnsMessage, "receivedTime", "INTEGER", true, 0);
        column(_columnsMessage, "sentTime", "INTEGER", true, 0);
        column(_columnsMessage, "readTime", "INTEGER", true, 0);
        column(_columnsMessage, "objectName", "TEXT", false, 0);
        column(_columnsMessage, "content", "TEXT", false, 0);
        column(_columnsMessage, "extra", "TEXT", false, 0);
        column(_columnsMessage, "uId", "TEXT", false, 0);
        // Message is checked first and its failure returned at once, so a broken Message table is
        // reported even if Conversation is also wrong.
        final RoomOpenHelper.ValidationResult _message = validate(_db, "Message", "io.message.chat.db.model.Message", _columnsMessage);
        if (!_message.isValid) {
          return _message;
        }
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(19);
        // targetId at key position 1 is the whole primary key of Conversation.
        column(_columnsConversation, "targetId", "TEXT", true, 1);
        column(_columnsConversation, "conversationType", "TEXT", false, 0);
        column(_columnsConversation, "userHead", "TEXT", false, 0);
        column(_columnsConversation, "userName", "TEXT", false, 0);
        column(_columnsConversation, "isTop", "INTEGER", true, 0);
        column(_columnsConversation, "sentStatus", "TEXT", false, 0);
        column(_columnsConversation, "receivedTime", "INTEGER", true, 0);
        column(_columnsConversation, "sentTime", "INTEGER", true, 0);
        column(_columnsConversation, "objectName", "TEXT", false, 0);
        column(_columnsConversation, "senderUserId", "TEXT", false, 0);
        column(_columnsConversation, "latestMessageId", "INTEGER", true, 0);
        column(_columnsConversation, "latestMessage", "TEXT", false, 0);
        column(_columnsConversation, "unreadMessageCount", "INTEGER", true, 0);
        column(_columnsConversation, "temp", "INTEGER", true, 0);
        column(_columnsConversation, "playerType", "TEXT", false, 0);
        column(_columnsConversation, "vip", "TEXT", false, 0);
        column(_columnsConversation, "country", "TEXT", false, 0);
        column(_columnsConversation, "countryCode", "TEXT", false, 0);
        column(_columnsConversation, "notificationStatus", "TEXT", false, 0);
        return validate(_db, "Conversation", "io.message.chat.db.model.Conversation", _columnsConversation);
      }
    }, "03feb4b3677c2aafd1bbb69b61ebb9aa", "15ade8692c953aee2dbb9f3c71613786");
    // The helper opens the file named in the configuration, chat_USERID.db when built by
    // getInstance, through the configured factory with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Records one expected column with no default value, marked as coming from an entity.
   */
  private static void column(HashMap<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
    columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
  }

  // A table that differs from its entity (columns, key, no foreign keys or indices) fails the open.
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, String entity,
      HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      // The message names table and entity, e.g. "Message(io.message.chat.db.model.Message).",
      // then prints the expected and the found layout.
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only writes to Message and Conversation notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Message", "Conversation");
  }

  @Override
  public void clearAllTables() {
    // Refused on the main thread, since it deletes every row and then vacuums.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `Conversation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally even when the deletes fail; the checkpoint first
      // moves write-ahead-log pages into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatDao chatDao() {
    // The volatile read skips the lock once the DAO exists, and the second null check under the
    // lock keeps two racing threads from building two DAOs.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports, for ChatDao, the type converter classes its implementation asks for.
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
