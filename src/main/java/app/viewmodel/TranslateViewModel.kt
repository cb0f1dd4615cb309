/*
 * Translates outgoing chat text and recorded speech into a chosen language and reports the outcome
 * through LiveData. Voice input goes from startRecord, which has the Agora engine write a WAV file
 * to the cache, to stopRecord, which sends that file to TranslateRepository.transcribe and passes
 * the source and translated text to sendTempTranslation. Text goes through translateText, either
 * directly or through translateMessage and sendTranslateMessage, which put the translation into
 * the TextMessage extra JSON before sending. setLanguage has to run first, because a null or blank
 * language means no transcription or translation call is made.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.TumiAppHolder
import app.call.notify.sendContent
import app.call.notify.sendMessage2
import app.call.notify.sendStoredMessage
import app.chat.database.insertMessage
import app.model.CallChat
import app.session.UserSession
import app.tasks.TranslateRepository
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.TempMessage
import core.common.viewmodel.BaseViewModel
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import io.agora.capture.preview.AgoraManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import io.message.chat.db.model.Message as ChatMessage

class TranslateViewModel : BaseViewModel() {

    // 是否启用翻译
    var translateEnabled = false
        /**
         * Changed only through setTranslateEnabled, which also posts the new value to
         * translateEnabledLive.
         */
        private set

    /**
     * Target language from setLanguage; while null or blank, voice recordings are dropped and text
     * is passed through untranslated.
     */
    private var language: String? = null

    //        这里  内容需要做翻译
    var autoTranslate = true

    val translateEnabledLive = MutableLiveData<Boolean>()

    /**
     * Holds a CallChat only when sending the temporary message fails; successes, short recordings
     * and errors reset it to null.
     */
    private val resultsLive = MutableLiveData<CallChat?>()
    val results: LiveData<CallChat?> get() = resultsLive

    private val repository = TranslateRepository()

    /**
     * Coroutine that stops recording automatically; cancelled by stopRecord and onCleared.
     */
    private var recordJob: Job? = null
    private var recordStartTime = 0L
    private val cacheDir by lazy { Logger.getCacheDir(TumiAppHolder.getApp()) }
    /**
     * One fixed file, so each recording overwrites the previous one.
     */
    private val recordPath by lazy { "$cacheDir${File.separator}translate_record.wav" }

    fun startRecord(targetId: String) {
        recordJob =
            CoroutineUtils.launch(viewModelScope) {
                recordStartTime = System.currentTimeMillis()
                // Remote streams stay muted for the whole recording and are unmuted again in
                // stopRecord.
                AgoraManager.getInstance().rtcEngine?.muteAllRemoteAudioStreams(true)
                AgoraManager.getInstance().rtcEngine?.startAudioRecording(
                    recordPath,
                    16000,
                    1
                )
                AgoraManager.getInstance().rtcEngine?.adjustRecordingSignalVolume(300)
                // Stops recording after 12 seconds; stopRecord runs its own coroutine, so
                // cancelling recordJob inside it does not interrupt the stop.
                delay(12_000)
                stopRecord(targetId = targetId)
            }
    }

    /**
     * With send false, the recording is stopped and the length and language checks still run, but
     * nothing is transcribed and loading is left unchanged.
     */
    fun stopRecord(
        targetId: String,
        send: Boolean = true
    ) {
        CoroutineUtils.launchCatching(viewModelScope, {
            recordJob?.cancel()

            AgoraManager.getInstance().rtcEngine?.muteAllRemoteAudioStreams(false)
            AgoraManager.getInstance().rtcEngine?.stopAudioRecording()

            val lang = language
            // Recordings under one second are rejected, e.g. started at 10_000 ms and stopped at
            // 10_600 ms gives 600 < 1000.
            if (System.currentTimeMillis() - recordStartTime < 1000) {
                resultsLive.value = null
                ToastUtils.showShort(R.string.text_record_too_short)
            } else if (lang.isNullOrBlank()) {
                //不需要翻译文件转换
                loading.value = false
                resultsLive.value = null
            } else if (send) {
                loading.value = true
                val result = repository.transcribe(lang, File(recordPath))
                if (result == null) {
                    resultsLive.value = null
                    loading.value = false
                } else {
                    val translated = result.translatedText
                    val source = result.sourceText
                    // Both the source and translated text must be present; if either is blank,
                    // nothing is shown.
                    when {
                        translated.isNullOrBlank() -> {
                            resultsLive.value = null
                            loading.value = false
                        }

                        source.isNullOrBlank() -> {
                            resultsLive.value = null
                            loading.value = false
                        }

                        else -> {
                            // The translated flag is true here, which marks the temporary message
                            // as coming from voice.
                            sendTempTranslation(
                                targetId,
                                translated,
                                true,
                                source
                            )
                        }
                    }
                }
            }
        }, {
            // Any exception thrown in the block clears the result and hides loading.
            resultsLive.value = null
            loading.value = false
        })
    }

    /**
     * With a callback, the result goes to the callback; without one, it is sent as a temporary
     * message and surfaces through results.
     */
    fun translateText(
        targetId: String,
        text: String?,
        callback: ((String?, Boolean) -> Unit)? = null
    ) {
        if (text.isNullOrBlank()) {
            if (callback != null) {
                // Blank text counts as success with a null result, so callers send without adding
                // a translation.
                callback.invoke(null, true)
            } else {
                resultsLive.value = null
            }
            return
        }
        CoroutineUtils.launchCatching(viewModelScope, {
            loading.setValue(true)
            val lang = language
            //            翻译没开 自动翻译没开就不翻译
            if (lang.isNullOrBlank() || !translateEnabled || !autoTranslate) {
                if (callback != null) {
                    loading.value = false
                    callback.invoke(text, true)
                } else {
                    sendTempTranslation(targetId, text, false, "")
                }
            } else {
                val result = repository.translate(lang, text)
                if (callback != null) {
                    loading.value = false
                    callback.invoke(result, true)
                } else {
                    // A null result throws here, and the error handler below then clears the
                    // state.
                    sendTempTranslation(targetId, result!!, false, text)
                }
            }
        }, {
            // Reports failure to the callback with success set to false.
            callback?.invoke(null, false)
            resultsLive.value = null
            loading.value = false
        })
    }

    /**
     * 文字插入文件
     */
    suspend fun insertOutgoingText(text: String?, targetId: String?) =
        suspendCoroutine<Message?> { s ->
            RongIMClient.getInstance().insertOutgoingMessage(
                Conversation.ConversationType.PRIVATE,
                targetId,
                Message.SentStatus.SENDING,
                TextMessage(text),
                object : RongIMClient.ResultCallback<Message>() {
                    override fun onSuccess(message: Message?) {
                        if (message != null) {
                            // The message is stored locally only when the IM client returns one;
                            // on error the caller receives null.
                            message.insertMessage()
                        }
                        s.resume(message)
                    }

                    override fun onError(code: RongIMClient.ErrorCode?) {
                        s.resume(null)
                    }
                }
            )
        }

    fun translateMessage(
        targetId: String,
        message: ChatMessage
    ) {
        val content = message.content
        // Only a TextMessage that has no extra yet, with both flags on, gets translated; every
        // other message is sent as it is.
        if (content is TextMessage && autoTranslate && translateEnabled) {
            val extra = content.extra
            if (extra.isNullOrEmpty()) {
                translateText(
                    targetId,
                    content.getContent()
                ) { translateMessage, success ->
                    if (success) {
                        // quote escapes the text, e.g. He said "hi" becomes
                        // {"translateMessage":"He said \"hi\""}.
                        content.extra = """{"translateMessage":${JSONObject.quote(translateMessage)}}"""
                        message.setContent(content)
                        message.sendStoredMessage()
                    } else {
                        // On failure the message is saved locally as FAILED instead of being sent.
                        content.extra = null
                        message.sentStatus = Message.SentStatus.FAILED
                        message.insertMessage()
                    }
                }
                return
            }
        }
        message.sendStoredMessage()
    }

    /**
     * 文本翻译
     */
    suspend fun sendTranslateMessage(
        text: String?,
        targetId: String?,
        sendMessage: Message?
    ) {
        // Uses the given message, otherwise inserts a new outgoing one; if the insert fails, it
        // returns without translating.
        val outgoingMessage = sendMessage ?: insertOutgoingText(text, targetId) ?: return
        targetId!!
        translateText(targetId, text) { translateMessage, success ->
            val content = outgoingMessage.getContent()
            if (content is TextMessage) {
                // The extra is written only for a non-empty translation, but the message is still
                // sent whenever success is true.
                if (!translateMessage.isNullOrEmpty())
                    content.setExtra("""{"translateMessage":${JSONObject.quote(translateMessage)}}""")

            }
            outgoingMessage.setContent(content as? TextMessage)
            if (success) {
                outgoingMessage.sendMessage2()
            } else {
                outgoingMessage.sentStatus = Message.SentStatus.FAILED
                outgoingMessage.insertMessage()
                // Updates the FAILED status in the IM client as well as in the local database.
                RongIMClient.getInstance().setMessageSentStatus(outgoingMessage, null)
            }
        }
    }

    /**
     * Sends the text as a temporary message, with "1" marking translated voice and "0" marking
     * text; the CallChat is exposed only if sending fails.
     */
    fun sendTempTranslation(
        targetId: String,
        text: String,
        translated: Boolean,
        sourceTranslate: String
    ) {
        //        存储未发送的翻译
        var translatedResult = CallChat(
            if (translated) "1" else "0",
            text,
            UserSession.getUserId(),
            null,
            sourceTranslate
        )

        // A blank target cannot receive a message, so the state is just reset.
        if (targetId.isBlank()) {
            resultsLive.value = null
            loading.value = false
        } else {
            TempMessage(
                    if (translated) "1" else "0",
                    text,
                    UserSession.getUserId(),
                    UserSession.getOrLoadUser()?.getUserHeader(),
                    sourceTranslate
                ).sendContent(
                targetId,
                onSuccess = {
                    resultsLive.value = null
                    loading.value = false
                },
                onError = {
                    loading.value = false
                    translatedResult.head = UserSession.getOrLoadUser()?.getUserHeader()
                    if (translated) translatedResult.originalText = sourceTranslate
                    resultsLive.value = translatedResult
                }
            )
        }
    }

    fun setTranslateEnabled(enabled: Boolean) {
        translateEnabled = enabled
        translateEnabledLive.postValue(enabled)
    }

    fun getTranslateLanguage(): String? = language

    /**
     * Translation is enabled only when the language is non-blank and differs from the app
     * language, e.g. "EN" against app code "en" disables it.
     */
    fun setLanguage(language: String) {
        this.language = language
        setTranslateEnabled(
            language.isNotBlank() &&
                !language.equals(TumiAppHolder.getApp().getLanguageCode(), ignoreCase = true)
        )
    }

    /**
     * Cancels a pending twelve-second auto-stop.
     */
    override fun onCleared() {
        recordJob?.cancel()
    }
}
