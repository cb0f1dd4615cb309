package app.tasks

import app.api.ApiClient
import app.model.ChatState
import app.model.FirstMessage
import core.common.util.withIo

/**
 * Opening a chat: whether the current user may message another yet (rongCloud/imStart), and
 * paying the price to start the conversation (rongCloud/firstSendIm).
 */
object ChatTask {
    suspend fun queryChatState(userId: String): ChatState = withIo {
        ApiClient.instance.apiService.startIm(userId)
    }

    suspend fun startConversation(userId: String): FirstMessage = withIo {
        ApiClient.instance.apiService.sendFirstIm(userId)
    }
}
