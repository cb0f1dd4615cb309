package lib.widget.keyboard.popup

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard: an invisible, zero-wide popup over [parent] whose window resizes with
 * the keyboard, so the part of the screen it no longer covers is the keyboard's height.
 */
open class KeyboardHeightPopup(context: Context, private val parent: View) : PopupWindow(context),
    ViewTreeObserver.OnGlobalLayoutListener {

    interface Listener {
        fun onKeyboardHeightChanged(height: Int)
        fun onKeyboardHidden()
    }

    private val content = View(context)
    private var listener: Listener? = null
    private var keyboardHeight = 0

    init {
        contentView = content
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        content.viewTreeObserver.addOnGlobalLayoutListener(this)
        parent.post {
            if (!isShowing && parent.windowToken != null) showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        content.getWindowVisibleDisplayFrame(visible)
        val height = (parent.rootView.height - visible.bottom).coerceAtLeast(0)
        if (height == keyboardHeight) return
        keyboardHeight = height
        if (height > 0) listener?.onKeyboardHeightChanged(height) else listener?.onKeyboardHidden()
    }

    /** Stops measuring; dismiss the popup as well when its screen goes away. */
    fun release() {
        listener = null
        content.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
