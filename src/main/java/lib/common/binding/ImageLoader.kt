/*
 * Holds static binding-adapter functions. The ImageView loaders all go through loadImage and
 * differ only in the source type they accept. loadBackground sends a Glide result into any view's
 * background through a custom target, and inputListener passes edits of an EditText to a callback.
 */
package lib.common.binding

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import common.util.TextCallback

/**
 * The binding adapters that load images with Glide: the source (a URL, a Uri, a file ...) into the
 * view, [placeholder] while it loads and [error] when it fails or is missing.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, source: Any?, placeholder: Drawable?, error: Drawable?) {
        // Glide shows the fallback drawable for a null source. Here that is error, or placeholder
        // when error is null, so a missing URL looks the same as a failed one.
        Glide.with(view).load(source).placeholder(placeholder).error(error).fallback(error ?: placeholder).into(view)
    }

    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) = loadImage(view, url, placeholder, error)

    @JvmStatic
    fun loadUrl(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) = loadImage(view, url, placeholder, error)

    @JvmStatic
    fun imageGlide(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) = loadImage(view, url, placeholder, error)

    /**
     * A Uri gets no separate error drawable: the placeholder is shown while loading, on failure
     * and for a null Uri.
     */
    @JvmStatic
    fun loadUri(view: ImageView, uri: Uri?, placeholder: Drawable?) = loadImage(view, uri, placeholder, placeholder)

    /** Loads [url] as [view]'s background. */
    @JvmStatic
    fun loadBackground(view: View, url: String?) {
        // A custom target is needed because into(ImageView) would set the image content, while
        // this sets the background of any View.
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                getView().background = resource
            }

            // On failure or clear the current background is left unchanged.
            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    /** Hands each change of [input]'s text to [callback]. */
    @JvmStatic
    fun inputListener(input: EditText, callback: TextCallback?) {
        // A null callback attaches no watcher at all.
        callback ?: return
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Only this hook reports, passing the whole current text, so the callback runs once
            // per change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = callback.onText(s)
            override fun afterTextChanged(s: Editable) {}
        })
    }
}
