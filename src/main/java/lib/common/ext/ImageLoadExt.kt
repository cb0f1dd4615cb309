package lib.common.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads [source] (a URL, a Uri, a file ...) with Glide; [placeholder] is a drawable id, 0 for none. */
fun ImageView.loadImage(source: Any?, @DrawableRes placeholder: Int = 0) {
    Glide.with(this).load(source).placeholder(placeholder).error(placeholder).into(this)
}

fun ImageView.load(source: Any?) = loadImage(source)

/** Loads [url] cut to a circle. */
fun ImageView.circleImg(url: String?) {
    Glide.with(this).load(url).circleCrop().into(this)
}
