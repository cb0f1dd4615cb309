package lib.common.ext

import android.view.View
import android.view.ViewGroup

/** Shows, hides and detaches views; a null view is left alone. */
object ViewVisibility {
    @JvmStatic fun show(view: View?) = setVisible(view, true)
    @JvmStatic fun visible(view: View?) = setVisible(view, true)

    /** Hidden views take no room. */
    @JvmStatic fun hide(view: View?) = setVisible(view, false)
    @JvmStatic fun gone(view: View?) = setVisible(view, false)

    /** Hidden but keeping its room. */
    @JvmStatic fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A panel is reset by hiding it. */
    @JvmStatic fun reset(view: View?) = hide(view)
    @JvmStatic fun resetView(view: View?) = hide(view)

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic fun remove(view: View?) = removeFromParent(view)

    /** An overlay view is dismissed by taking it off the screen. */
    @JvmStatic fun dismiss(view: View?) = removeFromParent(view)
}
