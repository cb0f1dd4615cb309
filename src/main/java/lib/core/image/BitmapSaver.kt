package lib.core.image

import android.graphics.Bitmap
import com.blankj.utilcode.util.Utils
import io.library.picture.models.album.entity.Photo
import java.io.File

object BitmapSaver {
    /**
     * Writes [bitmap] as a JPEG to [name]: a full path, or a file name in the app's cache folder.
     * The returned Photo describes the written file.
     */
    @JvmStatic
    fun save(bitmap: Bitmap, name: String): Photo {
        val file = if (name.startsWith(File.separator)) File(name) else File(Utils.getApp().cacheDir, name)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Photo(file.absolutePath).apply {
            this.name = file.name
            uri = android.net.Uri.fromFile(file)
            type = "jpg"
            width = bitmap.width
            height = bitmap.height
            size = file.length()
        }
    }
}
