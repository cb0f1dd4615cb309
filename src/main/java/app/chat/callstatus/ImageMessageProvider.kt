/*
 * Renders an image chat message as a fixed-width thumbnail whose height follows the image's aspect
 * ratio, and opens a preview when tapped. bindView reads the dimensions from the message's extra
 * JSON and sizes the view from them. It loads the local file if there is one, or else the remote
 * URL, and attaches a debounced click handler.
 */
package app.chat.callstatus

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorravel.tumi.R
import lib.common.ext.ImagePreview
import lib.common.util.Logger
import lib.common.ext.loadImage
import app.data.converter.json.JsonHelper
import lib.chat.kit.provider.MessageProvider
import lib.chat.kit.provider.MessageProviderTag as ProvidesMessage
import io.message.chat.db.model.Message
import io.rong.message.ImageMessage
import kotlin.math.min

@ProvidesMessage(messageContent = ImageMessage::class)
class ImageMessageProvider : MessageProvider() {

    class ImageViewHolder(itemView : View) {
        val imageView by lazy { itemView.findViewById<ImageView>(R.id.img) }
    }

    /**
     * Gson fills this from the extra JSON; a missing field ends up 0, which bindView treats as
     * unknown.
     */
    class ImageSize(
        @com.google.gson.annotations.SerializedName("width")
        val width: Int = 0,

        @com.google.gson.annotations.SerializedName("height")
        val height: Int = 0
    )

    internal class ImageSizeTypeToken : com.google.gson.reflect.TypeToken<ImageSize>()

    override fun getLayoutId(): Int = R.layout.provider_image_message

    override fun needsFullWidth(): Boolean = true


    override fun bindView(parent: ViewGroup, message: Message?) {
        val itemView = createView(parent)
        val content = message?.content as? ImageMessage
        val holder = itemView.tag as? ImageViewHolder ?: ImageViewHolder(itemView)
        if (content == null) {
            return
        }

        val extra = content.extra
        // A missing extra or malformed JSON gives a null size, which leaves the height as the
        // layout set it.
        val size = if (extra == null) null else try {
            JsonHelper.fromJson<ImageSize>(extra, ImageSizeTypeToken().type)
        } catch (e : Exception) {
            null
        }

        val imageLayoutParams = holder.imageView.layoutParams
        imageLayoutParams?.let { params ->
            params.width = Logger.dp(120)
            size?.let { sz ->
                if (sz.width == 0 || sz.height == 0) {
                    // A zero dimension would make the ratio divide by zero, so the thumbnail is
                    // shown square.
                    params.height = Logger.dp(120)
                } else {
                    // Integer-scaled height, capped at 180dp: taking dp(120) as 120, an image 800
                    // wide by 400 tall gives 60, while 400 by 800 gives 240, which is capped to
                    // 180.
                    params.height = min((Logger.dp(120) * sz.height) / sz.width, Logger.dp(180))
                }

            }
        }
        holder.imageView.layoutParams = imageLayoutParams

        holder.imageView.loadImage(content.localUri ?: content.mediaUrl, 0)

        val onImageClick: (ImageView) -> Unit = click@{ image ->
            val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() ?: return@click
            val path = content.localUri ?: content.mediaUrl ?: return@click
            ImagePreview.show(activity, listOf(path.toString()), 0, image)
        }
        // Debounced click: at most one per second
        try {
            com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(holder.imageView, 1000L, View.OnClickListener { onImageClick(it as ImageView) })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
