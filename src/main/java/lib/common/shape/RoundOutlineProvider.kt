package lib.common.shape

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Gives a view a rounded-rectangle outline of [radius] pixels, to clip or shadow it by. */
class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
