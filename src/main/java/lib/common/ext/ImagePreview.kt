package lib.common.ext

import android.app.Activity
import android.content.Intent
import android.view.View
import com.previewlibrary.GPreviewActivity
import io.library.picture.models.album.entity.Photo

/**
 * Opens the full-screen image previewer on [position] of [images] (paths, URLs or Photos), passed as
 * the extras [PATHS] and [POSITION].
 */
object ImagePreview {
    const val PATHS = "paths"
    const val POSITION = "position"

    /** [view] is the list or image the preview opens from. */
    @JvmStatic
    fun show(activity: Activity, images: List<*>, position: Int, view: View?) {
        val paths = images.mapTo(ArrayList()) { (it as? Photo)?.path ?: it.toString() }
        activity.startActivity(
            Intent(activity, GPreviewActivity::class.java)
                .putStringArrayListExtra(PATHS, paths)
                .putExtra(POSITION, position.coerceIn(0, (paths.size - 1).coerceAtLeast(0)))
        )
    }
}
