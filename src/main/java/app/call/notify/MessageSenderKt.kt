/*
 * Sends chat content to private conversations through RongIMClient and mirrors each message into
 * the local chat database through ChatDBManager. Generic content, commands and stored messages go
 * through obtainAndSend or directly into sendMessage2, which wraps the client's send callback and
 * decides when to write the row. Voice and image messages use the SDK's upload-capable send calls:
 * on onAttached the row is saved, then a coroutine uploads the file through PhotoRepository and
 * reports progress, the resulting URL or failure back to the SDK. Rows are inserted again on
 * success or error so the stored copy carries the later status, while sendWithResultCallback
 * touches no database and only reports a boolean.
 */
@file:JvmName("MessageSenderKt")

package app.call.notify

import android.net.Uri
import app.bootstrap.AdjustTracker
import app.chat.ProviderRegistry
import app.chat.database.ChatDBManager
import app.chat.database.toLocalMessage
import app.chat.database.toRongMessage
import app.tasks.PhotoRepository
import lib.common.ext.globalScope
import lib.common.ext.launchSafely
import lib.common.ext.log
import base.feature.chat.api.ContentSource
import com.blankj.utilcode.util.UriUtils
import io.library.picture.models.album.entity.Photo
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

/**
 * Only a ContentSource that is also a MessageContent is sent, with saveToDb true; any other source
 * returns without sending or invoking either callback.
 */
fun ContentSource.sendContent(
    targetId: String,
    onError: ((Message?) -> Unit)? = null,
    onSuccess: ((Message?) -> Unit)? = null
) {
    when (this) {
        is MessageContent -> obtainAndSend(targetId, this, true, onError, onSuccess)
        else -> Unit
    }
}

/**
 * Converts the stored message back to an SDK Message and resends it with ignoreAttached false, so
 * onAttached still runs its save logic when saveToDb is true.
 */
fun io.message.chat.db.model.Message.sendStoredMessage(
    saveToDb: Boolean = true,
    onError: ((Message?) -> Unit)? = null,
    onSuccess: ((Message?) -> Unit)? = null
) =
    toRongMessage().sendMessage2(saveToDb, false, onError, onSuccess)

/**
 * 发送消息；saveToDb 为 true 时在回调中写入本地数据库，ignoreAttached 为 true 时跳过 onAttached 的处理
 */
fun Message.sendMessage2(
    saveToDb: Boolean = true,
    ignoreAttached: Boolean = false,
    errorCallback: ((Message?) -> Unit)? = null,
    successCallback: ((Message?) -> Unit)? = null
) {
    // The two nulls are the push content and push data arguments of sendMessage.
    RongIMClient.getInstance()
        .sendMessage(this, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(msg: Message?) {
                msg?.let {

                    // This return leaves onAttached, so nothing is written at attach time; the row
                    // is then written only by onSuccess for result-awaiting content or by onError.
                    if (ignoreAttached) {
                        return
                    }

                    // Content that the registry says does not await a send result is marked SENT
                    // before the first save and is not saved again in onSuccess; awaiting content
                    // keeps the SDK status here and is re-saved on success.
                    if (!ProviderRegistry.awaitsSendResult(it.content)) {
                        it.sentStatus = Message.SentStatus.SENT
                    }
                    saveToLocal(it)
                }
            }

            override fun onSuccess(msg: Message?) {
                (msg?.content as? TextMessage)?.let {
                    // Only text messages trigger this tracking event; other content types skip it.
                    AdjustTracker.trackEvent("s33wjr")
                }
                // The caller is notified before the local write below happens.
                successCallback?.invoke(msg)
                msg?.let {
                    if (ProviderRegistry.awaitsSendResult(it.content)) {
                        saveToLocal(it)
                    }
                }
            }

            override fun onError(msg: Message?, code: RongIMClient.ErrorCode?) {
                // Errors always persist the message when saveToDb is true, whatever the registry
                // says, so a failed send stays visible locally.
                errorCallback?.invoke(msg)
                msg?.let {
                    saveToLocal(it)
                }
            }

            // All three callbacks share this guard, so saveToDb from the outer call controls every
            // database write.
            private fun saveToLocal(msg: Message) {
                if (saveToDb) {
                    ChatDBManager.insertMessage(msg.toLocalMessage())
                }
            }

        })
}


fun CommandMessage.sendCommandMessage(
    targetId: String,
    onError: ((Message?) -> Unit)? = null,
    onSuccess: ((Message?) -> Unit)? = null
) {
    // Only commands whose name is exactly "Call_Chat" are saved to the local database; every other
    // command is sent without a row.
    obtainAndSend(targetId, this, this.name == "Call_Chat", onError, onSuccess)
}

fun HQVoiceMessage.sendVoiceMessage(
    targetId: String,
    onError: ((Message?) -> Unit)? = null,
    onSuccess: ((Message?) -> Unit)? = null
) {
    // The uploader variant leaves the file upload to this code; the SDK waits for uploader.success
    // or uploader.error.
    RongIMClient.getInstance().sendMediaMessage(
        Message.obtain(targetId, Conversation.ConversationType.PRIVATE, this),
        null, null, object : IRongCallback.ISendMediaMessageCallbackWithUploader {
            private fun saveMessage(message: Message) {
                ChatDBManager.insertMessage(message.toLocalMessage())
            }

            override fun onAttached(
                message: Message?,
                uploader: IRongCallback.MediaMessageUploader?
            ) {
                message ?: return
                // Voice rows are written unconditionally; there is no saveToDb switch on this
                // path.
                saveMessage(message)


                // The upload runs on a global coroutine; the second block reports a failed upload
                // to the uploader.
                globalScope().launchSafely({
                    val audioMessage = message.content as? HQVoiceMessage
                    val file = UriUtils.uri2File(audioMessage?.localPath).absolutePath
                    val voiceUrl =
                        PhotoRepository.uploadFile(file, { uploader?.update(it) })
                    // The URL returned by the upload becomes the message's remote URI.
                    uploader?.success(Uri.parse(voiceUrl))
                }, {
                    uploader?.error()
                })

            }

            override fun onProgress(message: Message?, progress: Int) {
                log("audio upload progress = $progress")
            }

            override fun onCanceled(message: Message?) {
            }

            override fun onSuccess(message: Message?) {
                // The callback runs first, then the row is inserted again with the final status.
                onSuccess?.invoke(message)
                message ?: return
                saveMessage(message)
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                onError?.invoke(message)
                message ?: return
                saveMessage(message)
            }
        })
}

/**
 * 上传图片
 */
fun ImageMessage.sendImageMessage2(
    targetId: String,
    photo: Photo,
    onError: ((Message?) -> Unit)? = null,
    onSuccess: ((Message?) -> Unit)? = null
) {
    // The uploaded file is the supplied Photo, not a path read from the ImageMessage itself.
    RongIMClient.getInstance().sendImageMessage(
        Message.obtain(targetId, Conversation.ConversationType.PRIVATE, this), null, null,
        object : RongIMClient.SendImageMessageWithUploadListenerCallback {
            override fun onAttached(
                message: Message?,
                listener: RongIMClient.UploadImageStatusListener?
            ) {
                message ?: return
                saveMessage(message)
                // Same pattern as voice: save on attach, upload in the background, then report the
                // URL or error to the listener.
                globalScope().launchSafely({
                    val imageUrl =
                        PhotoRepository.uploadPhoto(photo, { listener?.update(it) })
                    listener?.success(Uri.parse(imageUrl))
                }, {
                    listener?.error()
                })

            }

            private fun saveMessage(message: Message) {
                ChatDBManager.insertMessage(message.toLocalMessage())
            }

            override fun onProgress(message: Message?, progress: Int) {
                log("progress = $progress")

            }

            override fun onSuccess(message: Message?) {
                onSuccess?.invoke(message)
                message ?: return
                saveMessage(message)
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                onError?.invoke(message)
                message ?: return
                saveMessage(message)
            }
        })
}

/**
 * Sends without any database write; onAttached is a no-op and the callback only learns success or
 * failure plus the message.
 */
fun RongIMClient.sendWithResultCallback(
    targetId: String,
    content: MessageContent,
    callback: ((success: Boolean, message: Message?) -> Unit)?
) {
    sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content),
        null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {
            }

            override fun onSuccess(message: Message?) {
                callback?.invoke(true, message)
            }

            override fun onError(message: Message?, code: RongIMClient.ErrorCode?) {
                callback?.invoke(false, message)
            }
        })
}

fun obtainAndSend(
    targetId: String,
    content: MessageContent,
    saveToDb: Boolean,
    errorCallback: ((Message?) -> Unit)?, successCallback: ((Message?) -> Unit)?
) {
    // Wraps the content as a private-conversation message; ignoreAttached is always false here.
    val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content)
    message.sendMessage2(
        saveToDb,
        false,
        errorCallback = errorCallback,
        successCallback = successCallback
    )
}
