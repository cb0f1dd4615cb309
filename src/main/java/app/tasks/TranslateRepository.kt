package app.tasks

import app.api.ApiClient
import app.base.TumiAppHolder
import app.model.Translate
import core.common.coroutine.CoroutineUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** In-call and chat translation (translate/text, translate/audio) and the app's language. */
class TranslateRepository {

    /** translate/audio: the recording in [file], transcribed and translated into [target]. */
    suspend fun transcribe(target: String, file: File): Translate? = CoroutineUtils.execute {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("target", target)
            .addFormDataPart("file", file.name, file.asRequestBody("audio/wav".toMediaType()))
            .build()
        ApiClient.instance.apiService.translateAudio(body)
    }

    /** translate/text: [text] in the language [target], from the app's language. */
    suspend fun translate(target: String, text: String): String? = CoroutineUtils.execute {
        ApiClient.instance.apiService
            .getTextTranslate(target, TumiAppHolder.getApp().getLanguageCode(), text).translatedText
    }

    companion object {
        /** user/languageCode: tells the server the app's language. */
        suspend fun uploadLocale() {
            CoroutineUtils.execute {
                ApiClient.instance.apiService.uploadLanguageCode(TumiAppHolder.getApp().getLanguageCode())
            }
        }
    }
}
