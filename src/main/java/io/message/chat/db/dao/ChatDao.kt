package io.message.chat.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message

/**
 * The chat database's messages and conversations. Message pages hold 20 messages, newest first;
 * conversations list the top ones first, then the latest.
 */
@Dao
interface ChatDao {
    /** A message with the same id is replaced; id 0 gets the next one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: Message)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversation(conversation: Conversation)

    @Query("DELETE FROM Conversation WHERE targetId = :targetId")
    suspend fun deleteConversation(targetId: String)

    @Query("DELETE FROM Message WHERE targetId = :targetId")
    suspend fun deleteMessagesByTargetId(targetId: String)

    @Query("DELETE FROM Message WHERE messageId = :messageId")
    suspend fun deleteMessage(messageId: Int)

    /** The first message whose stored body matches the LIKE pattern. */
    @Query("SELECT * FROM Message WHERE content LIKE :pattern LIMIT 1")
    suspend fun getMessageByCreateTime(pattern: String): Message?

    /** How many conversations have unread messages. */
    @Query("SELECT COUNT(*) FROM Conversation WHERE unreadMessageCount > 0")
    fun getUnreadCount(): LiveData<Int>

    /** The unread messages of all conversations together. */
    @Query("SELECT COALESCE(SUM(unreadMessageCount), 0) FROM Conversation")
    fun getUnreadCountLive(): LiveData<Int>

    @Query("UPDATE Conversation SET isTop = :top WHERE targetId = :targetId")
    suspend fun setConversationToTop(top: Boolean, targetId: String)

    @Query("UPDATE Conversation SET unreadMessageCount = 0 WHERE targetId = :targetId")
    suspend fun clearUnReadMessage(targetId: String)

    @Query("SELECT * FROM Conversation WHERE targetId = :targetId")
    suspend fun getConversation(targetId: String): Conversation?

    @Query("SELECT * FROM Conversation ORDER BY isTop DESC, sentTime DESC")
    fun getConversations(): PagingSource<Int, Conversation>

    /** Only the temporary conversations (temp true) or only the others. */
    @Query("SELECT * FROM Conversation WHERE temp = :temp ORDER BY isTop DESC, sentTime DESC")
    fun getConversations(temp: Boolean): PagingSource<Int, Conversation>

    /** The newest page of the conversation with targetId. */
    @Query("SELECT * FROM Message WHERE targetId = :targetId ORDER BY sentTime DESC LIMIT 20")
    suspend fun getMessages(targetId: String): MutableList<Message>

    /** The page of messages sent before the given time. */
    @Query("SELECT * FROM Message WHERE targetId = :targetId AND sentTime < :before ORDER BY sentTime DESC LIMIT 20")
    suspend fun getMessages(targetId: String, before: Long): MutableList<Message>
}
