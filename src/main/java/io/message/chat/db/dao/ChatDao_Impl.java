/*
 * Implements ChatDao on a Room database. Inserts go through INSERT OR REPLACE adapters; UPDATE and
 * DELETE calls go through shared prepared statements run by executeUpdate; reads walk a cursor and
 * map each row, column by name, into a Message or Conversation. Every suspending method hands a
 * Callable to execute, which switches to a dispatcher made from the query executor and wraps
 * checked exceptions. The two counts are LiveData that the invalidation tracker re-queries
 * whenever the Conversation table changes. Conversation lists are PagingSources over
 * LimitOffsetDataSource. Enum columns go through enumToString and stringToEnum, and message bodies
 * through one ContentConverter.
 */
package io.message.chat.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.message.chat.db.manager.ContentConverter;
import io.message.chat.db.model.Conversation;
import io.message.chat.db.model.Message;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Room DAO of the chat database. Suspending calls run on the database's query executor.
 */
public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * The one converter encodes Message.content and Conversation.latestMessage on write and decodes
   * both on read, so the two columns share a format.
   */
  private final ContentConverter __contentConverter = new ContentConverter();

  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  /**
   * Each shared statement is compiled from its createQuery text. executeUpdate acquires it and
   * releases it again in a finally block, around every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByTargetId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetConversationToTop;

  private final SharedSQLiteStatement __preparedStmtOfClearUnReadMessage;

  /**
   * Only the statements and adapters are set up here; no SQL runs until a DAO method is called.
   */
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): a message with id 0 gets the next rowid
        return "INSERT OR REPLACE INTO `Message` (`messageId`,`conversationType`,`targetId`,`messageDirection`,`senderUserId`,`isRead`,`sentStatus`,`receivedTime`,`sentTime`,`readTime`,`objectName`,`content`,`extra`,`uId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The bind indexes must follow the column list in createQuery one to one. A column added
      // there needs a matching index here, or values land in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // The value is bound as a number even when it is 0; nullif in the SQL then turns 0 into
        // NULL. An id of 7 binds as 7 and replaces the row with id 7.
        stmt.bindLong(1, value.getMessageId());
        bindString(stmt, 2, enumToString(value.getConversationType()));
        bindString(stmt, 3, value.getTargetId());
        bindString(stmt, 4, enumToString(value.getMessageDirection()));
        bindString(stmt, 5, value.getSenderUserId());
        // Booleans are stored as 1 or 0 and read back with != 0.
        stmt.bindLong(6, value.isRead() ? 1 : 0);
        bindString(stmt, 7, enumToString(value.getSentStatus()));
        stmt.bindLong(8, value.getReceivedTime());
        stmt.bindLong(9, value.getSentTime());
        stmt.bindLong(10, value.getReadTime());
        bindString(stmt, 11, value.getObjectName());
        // The body is stored as the converter's string form, which is what the LIKE in
        // getMessageByCreateTime matches against.
        bindString(stmt, 12, __contentConverter.encode(value.getContent()));
        bindString(stmt, 13, value.getExtra());
        bindString(stmt, 14, value.getUId());
      }
    };
    // Every one of the 19 columns is written. Replacing a conversation therefore also overwrites
    // isTop and unreadMessageCount with the object's values, not the stored ones.
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Conversation` (`targetId`,`conversationType`,`userHead`,`userName`,`isTop`,`sentStatus`,`receivedTime`,`sentTime`,`objectName`,`senderUserId`,`latestMessageId`,`latestMessage`,`unreadMessageCount`,`temp`,`playerType`,`vip`,`country`,`countryCode`,`notificationStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        bindString(stmt, 1, value.getTargetId());
        bindString(stmt, 2, enumToString(value.getConversationType()));
        bindString(stmt, 3, value.getUserHead());
        bindString(stmt, 4, value.getUserName());
        stmt.bindLong(5, value.isTop() ? 1 : 0);
        bindString(stmt, 6, enumToString(value.getSentStatus()));
        stmt.bindLong(7, value.getReceivedTime());
        stmt.bindLong(8, value.getSentTime());
        bindString(stmt, 9, value.getObjectName());
        bindString(stmt, 10, value.getSenderUserId());
        // latestMessageId is bound as a long and read back with getInt, so it must fit in an int.
        stmt.bindLong(11, value.getLatestMessageId());
        bindString(stmt, 12, __contentConverter.encode(value.getLatestMessage()));
        stmt.bindLong(13, value.getUnreadMessageCount());
        stmt.bindLong(14, value.isTemp() ? 1 : 0);
        bindString(stmt, 15, value.getPlayerType());
        bindString(stmt, 16, value.getVip());
        bindString(stmt, 17, value.getCountry());
        bindString(stmt, 18, value.getCountryCode());
        // The notification status is stored by enum name like the other enums; a null status is
        // stored as NULL.
        bindString(stmt, 19, enumToString(value.getNotificationStatus()));
      }
    };
    // These five statements match the @Query texts of the interface. The ? marks are bound in
    // order by executeUpdate.
    this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Conversation WHERE targetId = ?";
      }
    };
    this.__preparedStmtOfDeleteMessagesByTargetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Message WHERE targetId = ?";
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Message WHERE messageId = ?";
      }
    };
    this.__preparedStmtOfSetConversationToTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Conversation SET isTop = ? WHERE targetId = ?";
      }
    };
    this.__preparedStmtOfClearUnReadMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Conversation SET unreadMessageCount = 0 WHERE targetId = ?";
      }
    };
  }

  /**
   * The insert runs inside its own transaction on the query executor and completes with Unit.
   */
  @Override
  public Object insertMessage(final Message message, final Continuation<? super kotlin.Unit> continuation) {
    return execute(() -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfMessage.insert(message);
        __db.setTransactionSuccessful();
        return kotlin.Unit.INSTANCE;
      } finally {
        // If the insert throws, setTransactionSuccessful is never reached, so ending the
        // transaction rolls the insert back.
        __db.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object insertConversation(final Conversation conversation, final Continuation<? super kotlin.Unit> continuation) {
    return execute(() -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfConversation.insert(conversation);
        __db.setTransactionSuccessful();
        return kotlin.Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, continuation);
  }

  /**
   * Only the conversation row is removed. Its messages stay until deleteMessagesByTargetId is
   * called with the same targetId.
   */
  @Override
  public Object deleteConversation(final String targetId, final Continuation<? super kotlin.Unit> continuation) {
    return executeUpdate(__preparedStmtOfDeleteConversation, continuation, targetId);
  }

  @Override
  public Object deleteMessagesByTargetId(final String targetId, final Continuation<? super kotlin.Unit> continuation) {
    return executeUpdate(__preparedStmtOfDeleteMessagesByTargetId, continuation, targetId);
  }

  @Override
  public Object deleteMessage(final int messageId, final Continuation<? super kotlin.Unit> continuation) {
    // The cast is needed because executeUpdate binds only Long or String. A boxed Integer would
    // fall through to the String cast and throw ClassCastException.
    return executeUpdate(__preparedStmtOfDeleteMessage, continuation, (long) messageId);
  }

  @Override
  public Object setConversationToTop(final boolean top, final String targetId, final Continuation<? super kotlin.Unit> continuation) {
    // The boolean is sent as 1L or 0L for the same reason: executeUpdate accepts only Long or
    // String arguments.
    return executeUpdate(__preparedStmtOfSetConversationToTop, continuation, top ? 1L : 0L, targetId);
  }

  @Override
  public Object clearUnReadMessage(final String targetId, final Continuation<? super kotlin.Unit> continuation) {
    return executeUpdate(__preparedStmtOfClearUnReadMessage, continuation, targetId);
  }

  /**
   * The pattern is matched against the encoded content string, and the caller supplies the
   * wildcards. For example, "%abc%" finds any body whose stored form contains abc, while a pattern
   * without % must equal the whole stored string.
   */
  @Override
  public Object getMessageByCreateTime(final String pattern, final Continuation<? super Message> continuation) {
    // The statement is acquired here and released in queryMessages once the rows are read, so each
    // call gets a fresh one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Message WHERE content LIKE ? LIMIT 1", 1);
    bindString(_statement, 1, pattern);
    return execute(() -> {
      final List<Message> _result = queryMessages(_statement);
      // No matching row gives null, not an exception.
      return _result.isEmpty() ? null : _result.get(0);
    }, continuation);
  }

  @Override
  public LiveData<Integer> getUnreadCount() {
    // This counts conversations, not messages. With unread counts 2, 0 and 5 it yields 2.
    return countLiveData("SELECT COUNT(*) FROM Conversation WHERE unreadMessageCount > 0");
  }

  @Override
  public LiveData<Integer> getUnreadCountLive() {
    // This sums the counts. With 2, 0 and 5 it yields 7, and an empty table yields 0 through
    // COALESCE.
    return countLiveData("SELECT COALESCE(SUM(unreadMessageCount), 0) FROM Conversation");
  }

  @Override
  public Object getConversation(final String targetId, final Continuation<? super Conversation> continuation) {
    // The statement is used once and released in the finally block below, together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Conversation WHERE targetId = ?", 1);
    bindString(_statement, 1, targetId);
    return execute(() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // An empty cursor means no conversation has that targetId, so the result is null.
        return _cursor.moveToFirst() ? __entityCursorConverter_ioMessageChatDbModelConversation(_cursor) : null;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, Conversation> getConversations() {
    // isTop is stored as 1 or 0, so DESC puts pinned conversations first; within each group the
    // latest sentTime comes first.
    return pagedConversations(RoomSQLiteQuery.acquire("SELECT * FROM Conversation ORDER BY isTop DESC, sentTime DESC", 0));
  }

  @Override
  public PagingSource<Integer, Conversation> getConversations(final boolean temp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Conversation WHERE temp = ? ORDER BY isTop DESC, sentTime DESC", 1);
    // temp is bound as 1 or 0 to match how the conversation adapter stores it.
    _statement.bindLong(1, temp ? 1 : 0);
    return pagedConversations(_statement);
  }

  @Override
  public Object getMessages(final String targetId, final Continuation<? super List<Message>> continuation) {
    // This gives the newest 20 messages. For the next page, call the other getMessages with the
    // sentTime of the oldest message returned here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Message WHERE targetId = ? ORDER BY sentTime DESC LIMIT 20", 1);
    bindString(_statement, 1, targetId);
    return execute(() -> queryMessages(_statement), continuation);
  }

  @Override
  public Object getMessages(final String targetId, final long before, final Continuation<? super List<Message>> continuation) {
    // Because the comparison is strictly less than, the message whose sentTime is passed as before
    // is not returned again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Message WHERE targetId = ? AND sentTime < ? ORDER BY sentTime DESC LIMIT 20", 2);
    bindString(_statement, 1, targetId);
    _statement.bindLong(2, before);
    return execute(() -> queryMessages(_statement), continuation);
  }

  /**
   * Both the cursor and the statement are closed and released here. A statement passed in must not
   * be used again afterwards.
   */
  private List<Message> queryMessages(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front; at most 20 rows for the getMessages queries.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ioMessageChatDbModelMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The LiveData watches only the Conversation table. Each change there re-runs call, which reuses
   * the same acquired statement. The false argument means the query does not run inside a
   * transaction.
   */
  private LiveData<Integer> countLiveData(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Conversation"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing row or a NULL value yields 0, so observers never receive null.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is garbage collected, since call may run
      // many times for the life of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LimitOffsetDataSource pages the query with LIMIT and OFFSET and is tied to the Conversation
   * table. The factory is turned into a PagingSource factory on the IO dispatcher and invoked
   * once, so each call returns one new PagingSource. An invalidated PagingSource can't load again,
   * so a new one comes from calling getConversations again.
   */
  private PagingSource<Integer, Conversation> pagedConversations(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, Conversation>() {
      @Override
      public LimitOffsetDataSource<Conversation> create() {
        return new LimitOffsetDataSource<Conversation>(__db, _statement, false, true, "Conversation") {
          @Override
          protected List<Conversation> convertRows(Cursor cursor) {
            // Rows are mapped with the same converter that getConversation uses, so both paths
            // return identical objects for a row.
            final List<Conversation> _res = new ArrayList<Conversation>(cursor.getCount());
            while (cursor.moveToNext()) {
              _res.add(__entityCursorConverter_ioMessageChatDbModelConversation(cursor));
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory(Dispatchers.getIO()).invoke();
  }

  /** Runs an UPDATE or DELETE with its arguments (String or Long) bound in order. */
  private Object executeUpdate(final SharedSQLiteStatement statement,
      final Continuation<? super kotlin.Unit> continuation, final Object... args) {
    // Binding happens on the executor thread inside execute, in argument order.
    // setConversationToTop(true, "u1") binds 1L to the first ? and "u1" to the second. Any
    // argument that isn't a Long is cast to String: a null becomes NULL through bindString, and an
    // Integer throws ClassCastException.
    return execute(() -> {
      final SupportSQLiteStatement _stmt = statement.acquire();
      for (int _i = 0; _i < args.length; _i++) {
        if (args[_i] instanceof Long) {
          _stmt.bindLong(_i + 1, (Long) args[_i]);
        } else {
          bindString(_stmt, _i + 1, (String) args[_i]);
        }
      }
      // The update runs in a transaction, so a failing statement leaves the table unchanged.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return kotlin.Unit.INSTANCE;
      } finally {
        // The transaction is ended before the statement is released, and both sit in finally, so
        // the shared statement is returned even when the update throws.
        __db.endTransaction();
        statement.release(_stmt);
      }
    }, continuation);
  }

  /**
   * withContext moves the work to a dispatcher made from the query executor and resumes the caller
   * with the result. RuntimeExceptions pass through unchanged, and checked exceptions from call
   * are wrapped in a RuntimeException.
   */
  private <T> Object execute(final Callable<T> callable, final Continuation<? super T> continuation) {
    return BuildersKt.withContext(ExecutorsKt.from(__db.getQueryExecutor()), (scope, cont) -> {
      try {
        return callable.call();
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, continuation);
  }

  /**
   * Columns are found by name, so the column order of SELECT * doesn't matter. A missing column
   * throws IllegalArgumentException from getColumnIndexOrThrow.
   */
  private Message __entityCursorConverter_ioMessageChatDbModelMessage(Cursor cursor) {
    final Message _entity = new Message();
    _entity.setMessageId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "messageId")));
    // An enum name stored in the row that the enum doesn't declare makes stringToEnum throw, so
    // renaming an enum constant breaks reading old rows.
    _entity.setConversationType(stringToEnum(io.rong.imlib.model.Conversation.ConversationType.class, getString(cursor, "conversationType")));
    _entity.setTargetId(getString(cursor, "targetId"));
    _entity.setMessageDirection(stringToEnum(io.rong.imlib.model.Message.MessageDirection.class, getString(cursor, "messageDirection")));
    _entity.setSenderUserId(getString(cursor, "senderUserId"));
    _entity.setRead(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isRead")) != 0);
    _entity.setSentStatus(stringToEnum(io.rong.imlib.model.Message.SentStatus.class, getString(cursor, "sentStatus")));
    _entity.setReceivedTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "receivedTime")));
    _entity.setSentTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "sentTime")));
    _entity.setReadTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "readTime")));
    _entity.setContent(__contentConverter.decode(getString(cursor, "content")));
    // read after the body, whose tag would otherwise set it
    _entity.setObjectName(getString(cursor, "objectName"));
    // extra and uId are nullable; getString maps a NULL column to null.
    _entity.setExtra(getString(cursor, "extra"));
    _entity.setUId(getString(cursor, "uId"));
    return _entity;
  }

  /**
   * Conversation rows are mapped column by column like messages. latestMessage goes through the
   * same converter as Message.content.
   */
  private Conversation __entityCursorConverter_ioMessageChatDbModelConversation(Cursor cursor) {
    final Conversation _entity = new Conversation();
    _entity.setTargetId(getString(cursor, "targetId"));
    _entity.setConversationType(stringToEnum(io.rong.imlib.model.Conversation.ConversationType.class, getString(cursor, "conversationType")));
    _entity.setUserHead(getString(cursor, "userHead"));
    _entity.setUserName(getString(cursor, "userName"));
    _entity.setTop(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isTop")) != 0);
    _entity.setSentStatus(stringToEnum(io.rong.imlib.model.Message.SentStatus.class, getString(cursor, "sentStatus")));
    _entity.setReceivedTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "receivedTime")));
    _entity.setSentTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "sentTime")));
    _entity.setObjectName(getString(cursor, "objectName"));
    _entity.setSenderUserId(getString(cursor, "senderUserId"));
    // latestMessageId is read as an int, matching the int type of messageId.
    _entity.setLatestMessageId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "latestMessageId")));
    _entity.setLatestMessage(__contentConverter.decode(getString(cursor, "latestMessage")));
    _entity.setUnreadMessageCount(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessageCount")));
    _entity.setTemp(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "temp")) != 0);
    _entity.setPlayerType(getString(cursor, "playerType"));
    _entity.setVip(getString(cursor, "vip"));
    _entity.setCountry(getString(cursor, "country"));
    _entity.setCountryCode(getString(cursor, "countryCode"));
    _entity.setNotificationStatus(stringToEnum(io.rong.imlib.model.Conversation.ConversationNotificationStatus.class, getString(cursor, "notificationStatus")));
    return _entity;
  }

  /**
   * Returns null for a NULL column instead of relying on Cursor.getString's behaviour for nulls.
   */
  private static String getString(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  /**
   * SQLite's bindString rejects null, so null values are bound with bindNull instead.
   */
  private static void bindString(androidx.sqlite.db.SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Enums are stored by name, as Room 2.3 does.
  private static String enumToString(Enum<?> value) {
    // A null enum is stored as NULL, and stringToEnum maps it back to null.
    return value == null ? null : value.name();
  }

  private static <E extends Enum<E>> E stringToEnum(Class<E> type, String value) {
    // Enum.valueOf throws IllegalArgumentException when the stored name is not a constant of type.
    return value == null ? null : Enum.valueOf(type, value);
  }

  /**
   * The list is empty because the content conversion and the enum mapping are done inside this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
