package app.chat.database

import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.rong.imlib.model.Conversation as RongConversation
import io.rong.imlib.model.Message as RongMessage

suspend fun Message.toConversation(): Conversation? {
    // Returning null makes saveConversation skip the write for this target.
    if ("100001" == this.targetId) {//该 id 不获取会话
        return null
    }
    // The user lookup below is synchronous, so the work runs on the IO dispatcher. An existing
    // conversation is brought up to date with this message.
    return withContext(Dispatchers.IO) {
        ChatDBManager.getConversation(targetId = this@toConversation.targetId)?.also { it.update(this@toConversation) }
            ?: run { //如果从本地数据库获取不到会话则生成新的会话
                val friend = DBManager.getUserSync(userId = this@toConversation.targetId)
                Conversation().also {
                    it.conversationType = this@toConversation.conversationType
                    // A null targetId is stored as an empty string.
                    it.targetId = this@toConversation.targetId ?: ""
                    it.userHead = friend?.userHeader
                    it.isTop = false
                    it.sentStatus = this@toConversation.sentStatus
                    it.receivedTime = this@toConversation.receivedTime
                    it.sentTime = this@toConversation.sentTime
                    it.objectName = this@toConversation.objectName
                    it.senderUserId = this@toConversation.senderUserId
                    it.userName = friend?.nickName
                    it.latestMessageId = this@toConversation.messageId
                    it.latestMessage = this@toConversation.content
                    it.unreadMessageCount = if (this@toConversation.isUnread()) 1 else 0
                    it.setTemp(friend?.imState == false) // a stranger one has not started or paid a chat with
                    it.playerType = friend?.playerType
                    it.vip = friend?.vip
                    it.setNotificationStatus(RongConversation.ConversationNotificationStatus.NOTIFY)
                }
            }
    }

}

/** Whether the message counts as unread in its conversation: an incoming one not yet read. */
private fun Message.isUnread() = messageDirection == RongMessage.MessageDirection.RECEIVE && !isRead

/**
 * A message not older than the conversation's latest becomes its latest; a new unread one adds to
 * its unread count.
 */
private fun Conversation.update(message: Message) {
    if (message.sentTime < sentTime) return
    if (message.messageId != latestMessageId && message.isUnread()) unreadMessageCount++
    latestMessageId = message.messageId
    latestMessage = message.content
    sentTime = message.sentTime
    receivedTime = message.receivedTime
    sentStatus = message.sentStatus
    objectName = message.objectName
    senderUserId = message.senderUserId
}

/**
 * 将融云SDK的消息对象转换成本地数据库要保存的消息对象
 */
fun RongMessage.toLocalMessage(): Message {
    return Message().also {
        it.conversationType = this.conversationType
        it.targetId = this.targetId
        it.messageId = this.messageId
        it.messageDirection = this.messageDirection
        it.senderUserId = this.senderUserId
        // A message with no received status counts as read.
        it.isRead = this.receivedStatus?.isRead ?: true
        it.sentStatus = this.sentStatus
        it.receivedTime = this.receivedTime
        it.sentTime = this.sentTime
        it.readTime = this.readTime
        it.objectName = this.objectName //messageType 消息类型
        it.content = this.content
        it.extra = this.extra //此消息的附加信息
        it.uId = this.uId //持久化消息存在的唯一id
    }
}

/**
 * 将本地消息对象转换成融云SDK要使用的消息对象
 */
fun Message.toRongMessage(): RongMessage {
    // isRead has no counterpart here, so read state is lost when converting back.
    return RongMessage().also {
        it.conversationType = this.conversationType
        it.targetId = this.targetId
        it.messageId = this.messageId
        it.messageDirection = this.messageDirection
        it.senderUserId = this.senderUserId
        it.sentStatus = this.sentStatus
        it.receivedTime = this.receivedTime
        it.sentTime = this.sentTime
        it.readTime = this.readTime
        it.objectName = this.objectName
        it.content = this.content
        it.extra = this.extra //此消息的附加信息
        it.uId = this.uId //持久化消息存在的唯一id
    }
}

/**
 * 插入到融云会话后，再保存到本地数据库
 */
fun MessageContent.insertMessage(targetId: String) {
    // The message is recorded in the SDK as an outgoing, already-sent private message. It is saved
    // locally only after the SDK reports success. Errors are ignored, so on failure nothing is
    // saved.
    RongIMClient.getInstance().insertOutgoingMessage(RongConversation.ConversationType.PRIVATE, targetId, RongMessage.SentStatus.SENT, this, object : RongIMClient.ResultCallback<RongMessage?>() {
        override fun onSuccess(message: RongMessage?) {
            message?.toLocalMessage()?.let {
                ChatDBManager.insertMessage(message = it)
            }
        }
        override fun onError(errorCode: RongIMClient.ErrorCode?) {}
    })
}

/**
 * 只保存到本地数据库，不上传到融云
 */
fun RongMessage.insertMessage(isObserver: Boolean = true) {
    ChatDBManager.insertMessage(message = this.toLocalMessage(), isObserver = isObserver)
}
/**
 * 触发消息插出到本地数据库和通知UI刷新的操作
 * 只保存到本地数据库，不上传到融云
 */
fun Message.insertMessage(isObserver: Boolean = true) {
    ChatDBManager.insertMessage(message = this, isObserver = isObserver)
}
