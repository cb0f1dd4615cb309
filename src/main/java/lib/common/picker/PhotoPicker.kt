/*
 * Launches camera, gallery and video intents through one-off result launchers and turns each
 * successful result into a Photo that describes a file in the app's cache folder. Gallery and
 * video results arrive as content URIs and are copied by copy, which also reads the name, type,
 * size and pixel or video dimensions. Camera thumbnails arrive as a Bitmap and are written by
 * BitmapSaver. launch drops every result whose code isn't RESULT_OK, so a cancellation calls
 * nothing back. Video durations are kept in milliseconds and checked against bounds given in
 * seconds.
 */
package lib.common.picker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.library.picture.models.album.entity.Photo
import lib.common.util.Logger
import lib.core.image.BitmapSaver
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * Takes pictures and videos with the camera and picks them from the device's gallery. Each result
 * is copied into the app's cache folder, so the Photo handed back has a readable file [Photo.path].
 * Nothing is called back when the user cancels.
 */
object PhotoPicker {
    /**
     * Gives every registration a distinct key, such as picker#3.
     */
    private val requestCount = AtomicInteger()

    /** Takes a picture with the camera. */
    fun openCamera(activity: FragmentActivity, onPicked: (Photo) -> Unit) =
        launch(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE)) { result ->
            val bitmap = result.data?.extras?.get("data") as? Bitmap
            // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail in the
            // "data" extra, and that thumbnail is what gets saved.
            bitmap?.let { onPicked(BitmapSaver.save(it, "${UUID.randomUUID()}.jpg")) }
        }

    /** Picks a picture from the gallery; with [showCamera] the camera is offered beside it. */
    fun openAlbum(activity: FragmentActivity, showCamera: Boolean = true, onPicked: (Photo) -> Unit) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        // Without showCamera the plain picker is launched; otherwise a chooser offers the camera
        // capture intent beside it.
        val intent = if (!showCamera) pick else Intent.createChooser(pick, null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        launch(activity, intent) { result ->
            val uri = result.data?.data
            val bitmap = result.data?.extras?.get("data") as? Bitmap
            // A picked URI wins over a bitmap, and the bitmap is the thumbnail from the chooser's
            // camera. When neither is present, nothing is called back.
            when {
                uri != null -> copy(activity, uri, "jpg")?.let(onPicked)
                bitmap != null -> onPicked(BitmapSaver.save(bitmap, "${UUID.randomUUID()}.jpg"))
            }
        }
    }

    /** Picks a video of [minSeconds] to [maxSeconds] from the gallery; others are refused. */
    fun pickVideo(activity: FragmentActivity, minSeconds: Int, maxSeconds: Int, onPicked: (Photo) -> Unit) =
        launch(activity, Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE)) { result ->
            val video = result.data?.data?.let { copy(activity, it, "mp4") } ?: return@launch
            // The bounds are inclusive and converted to milliseconds, so 3..15 s accepts
            // 3000..15000 ms. A video with missing duration metadata gets 0 and is refused unless
            // minSeconds is 0.
            if (video.duration in minSeconds * 1000L..maxSeconds * 1000L) onPicked(video)
            else Logger.log("video of ${video.duration} ms is outside $minSeconds..$maxSeconds s")
        }

    /** Records a video of at most [maxSeconds]; the LiveData gets its file path unless it is under [minSeconds]. */
    fun recordVideo(activity: FragmentActivity, minSeconds: Int, maxSeconds: Int): LiveData<String> {
        val path = MutableLiveData<String>()
        // EXTRA_DURATION_LIMIT is in seconds. minSeconds is only checked after recording, and a
        // video that is too short leaves the LiveData without a value.
        launch(activity, Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds)) { result ->
            val video = result.data?.data?.let { copy(activity, it, "mp4") } ?: return@launch
            if (video.duration >= minSeconds * 1000L) path.value = video.path
        }
        return path
    }

    /**
     * Registers on the activity's registry under a fresh key and unregisters in the callback, so
     * each launcher is used once.
     */
    private fun launch(activity: FragmentActivity, intent: Intent, onResult: (ActivityResult) -> Unit) {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "picker#${requestCount.incrementAndGet()}",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            if (result.resultCode == android.app.Activity.RESULT_OK) onResult(result)
        }
        launcher.launch(intent)
    }

    /** Copies the content at [uri] into the cache folder and describes the copy. */
    private fun copy(activity: FragmentActivity, uri: Uri, defaultType: String): Photo? {
        val resolver = activity.contentResolver
        // Falls back to a random name with the default extension when the provider gives no
        // display name.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: "${UUID.randomUUID()}.$defaultType"
        // The UUID prefix keeps two picks with the same display name from overwriting each other.
        val file = File(activity.cacheDir, "${UUID.randomUUID()}_$name")
        // A thrown copy error or a null input stream makes copy return null.
        val copied = runCatching {
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        }.getOrNull() ?: return null
        // An empty copy is treated as no result.
        if (copied <= 0L && file.length() == 0L) return null
        return Photo(file.absolutePath).apply {
            this.name = name
            this.uri = Uri.fromFile(file)
            // Takes the extension of the name, so clip.MOV gives MOV; a name without a dot gets
            // the default.
            type = name.substringAfterLast('.', defaultType)
            size = file.length()
            // mp4 is the default only for videos, so it selects metadata reading. A failure there
            // is swallowed and leaves the unset fields as they were.
            if (defaultType == "mp4") {
                runCatching {
                    MediaMetadataRetriever().apply {
                        try {
                            setDataSource(file.absolutePath)
                            duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
                            width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
                            height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
                        } finally {
                            release()
                        }
                    }
                }
            } else {
                // Decodes only the bounds, not the pixels. For a file that isn't a decodable
                // image, outWidth and outHeight come back as -1.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.absolutePath, bounds)
                width = bounds.outWidth
                height = bounds.outHeight
            }
        }
    }
}
