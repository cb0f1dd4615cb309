package app.chat.database

import androidx.lifecycle.LiveData
import app.chat.observer.ChatObserver
import core.common.coroutine.CoroutineUtils
import app.session.UserSession
import io.message.chat.db.dao.ChatDao
import io.message.chat.db.manager.ChatDatabaseManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message

/**
 * Every call looks up the database for the current UserSession.userId, so writes go to whichever
 * user is signed in when the call runs.
 */
object ChatDBManager {
    private val writes = Mutex()

    /** Runs [block] on the chat database while no other read-change-write of a conversation runs. */
    suspend fun <T> locked(block: suspend ChatDao.() -> T): T =
        writes.withLock { ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().block() }

    fun insertMessage(message: Message, isObserver: Boolean = true) {
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            locked {
            ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().insertMessage(message)
            val conversation = message.toConversation()
            // The conversation row is written before observers are notified.
            conversation?.let { insertConversation(it) }
            }
            if (isObserver) {
                ChatObserver.getInstance().notifyChanged(message) //通知观察者
            }
        }
    }

    /**
     * The messages are deleted in a separately launched coroutine, so the conversation can be gone
     * while its messages still exist.
     */
    fun deleteConversation(targetId: String) {
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().deleteConversation(targetId = targetId)
            deleteMessagesByTargetId(targetId = targetId)
        }
    }

    /** Deletes a recalled message (its notice keeps the message's id) and tells the open chat. */
    fun deleteMessage(message: Message) {
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            locked { deleteMessage(message.messageId) }
            ChatObserver.getInstance().notifyChanged(message)
        }
    }

    /**
     * 删除规定会话的消息纪录
     */
    fun deleteMessagesByTargetId(targetId: String) {
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().deleteMessagesByTargetId(targetId = targetId)
        }
    }

    suspend fun getMessageByCreateTime(createTime: Long): Message? {
        // Matches a message whose stored text contains the createTime field; createTime 42 gives
        // the pattern %"createTime":42%.
        return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getMessageByCreateTime("%\"createTime\":$createTime%")
    }
    suspend fun getUnreadCount(): LiveData<Int>? {
        return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getUnreadCount()
    }

    /**
     * 获取会话未读消息总数
     */
    fun getUnreadCountLive(): LiveData<Int>? {
        return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getUnreadCountLive()
    }

    fun saveConversation(conversation: Conversation?) {
        // toConversation returns null for the excluded target, so nothing is saved in that case.
        if (conversation == null) return
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().insertConversation(conversation)
        }
    }

    /**
     * 设置会话置顶
     */
    fun setConversationToTop(top: Boolean, targetId: String) {
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            locked {
            ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().setConversationToTop(top, targetId = targetId)
            }
        }
    }

    /**
     * 清除会话未读消息
     */
    fun clearUnReadMessage(targetId: String) {
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            locked {
            ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().clearUnReadMessage(targetId)
            }
        }
    }
    suspend fun getConversation(targetId: String): Conversation? {
        return ChatDatabaseManager.getInstance(UserSession.getUserId()).chatDao().getConversation(targetId)
    }

}
