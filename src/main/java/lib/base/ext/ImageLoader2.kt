package lib.base.ext

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide

/** Image helpers by resource id: Glide loads, and tinting an icon and undoing it. */
object ImageLoader2 {

    /** Loads [url] into [view]; [placeholder] and [error] are drawable ids, 0 for none. */
    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, url: String?, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view)
    }

    @JvmStatic
    fun colorWithTintList(view: ImageView, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    /** Takes the tint off again. */
    @JvmStatic
    fun resume(view: ImageView) {
        ImageViewCompat.setImageTintList(view, null)
    }
}
