/*
 * Null-tolerant View extensions that delegate to ViewVisibility, where a null view is ignored.
 * Every visibility variant here ends in VISIBLE or GONE, never INVISIBLE.
 */
package lib.common.ext

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt

fun View?.show() = ViewVisibility.show(this)

/**
 * This sets GONE, not INVISIBLE, so the view gives up its room in the layout.
 */
fun View?.hide() = ViewVisibility.hide(this)

fun View?.gone() = ViewVisibility.gone(this)

/** Shown when [visible], else gone. */
fun View?.visible(visible: Boolean = true) = ViewVisibility.setVisible(this, visible)

fun View?.visibleIf(condition: Boolean) = visible(condition)

fun View?.visibleOrGone(visible: Boolean) = visible(visible)

fun View?.showIf(condition: Boolean) = visible(condition)

fun View?.removeFromParent() = ViewVisibility.removeFromParent(this)

/** Tints the image with [color]. */
fun ImageView.tint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
