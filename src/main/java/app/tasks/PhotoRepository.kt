package app.tasks

import android.net.Uri
import app.api.ApiClient
import app.base.TumiAppHolder
import app.session.UserSession
import core.common.coroutine.CoroutineUtils
import io.library.picture.models.album.entity.Photo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Uploads pictures, voice notes and videos: index/ossToken gives an upload address and token, the
 * file goes there by PUT, and the answer is the file's URL. A picture that is already a URL is
 * kept as it is.
 */
object PhotoRepository {

    private val client by lazy { OkHttpClient() }

    @Volatile
    private var cancelled = false

    fun setCancelled(value: Boolean) {
        cancelled = value
    }

    fun isCancelled(): Boolean = cancelled

    /** The uploaded URL of [photo]; [progress] gets the percent sent. */
    suspend fun uploadPhoto(photo: Photo, progress: ((Int) -> Unit)? = null): String {
        if (photo.path.startsWith("http://") || photo.path.startsWith("https://")) return photo.path
        return upload("image", photo.path, photo.uri, progress)
    }

    /** The URLs of [photos] in their order. */
    suspend fun uploadPhotos(photos: List<Photo>): List<String> = photos.map { uploadPhoto(it) }

    /** The URLs of the photos present in [photos], in their order. */
    suspend fun upload(photos: List<Photo?>): List<String> = uploadPhotos(photos.filterNotNull())

    /** The uploaded URL of the file at [path]. */
    suspend fun uploadFile(path: String, progress: ((Int) -> Unit)? = null): String =
        upload("file", path, null, progress)

    /**
     * No video compressor can be had here: the video at [source] is sent as it is, so this
     * answers the path of a copy (the caller deletes [source] when it closes) once [progress] has
     * reached 100.
     */
    suspend fun compressVideo(source: String, progress: ((Int) -> Unit)? = null): String {
        cancelled = false
        val copy = CoroutineUtils.withIo {
            File(source).copyTo(File(TumiAppHolder.getApp().cacheDir, "video_" + UUID.randomUUID() + ".mp4"), true).path
        }
        progress?.invoke(100)
        return copy
    }

    private suspend fun upload(bucket: String, path: String, uri: Uri?, progress: ((Int) -> Unit)?): String =
        CoroutineUtils.execute {
            val file = File(path)
            val bytes = if (file.isFile) file.readBytes()
            else uri?.let { TumiAppHolder.getApp().contentResolver.openInputStream(it)?.use { s -> s.readBytes() } }
                ?: throw IOException("Cannot read $path")
            val credentials = ApiClient.instance.apiService.getOssToken(UserSession.getUserId(), bucket)
            val name = UUID.randomUUID().toString() + "." + (file.extension.ifBlank { "jpg" })
            val request = Request.Builder()
                .url(credentials.url.orEmpty() + name)
                .header("token", credentials.token.orEmpty())
                .put(bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Upload failed: " + response.code)
                progress?.invoke(100)
                response.body?.string()?.takeIf { it.isNotBlank() } ?: (credentials.url.orEmpty() + name)
            }
        }
}
