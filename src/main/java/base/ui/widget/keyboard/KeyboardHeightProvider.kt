package base.ui.widget.keyboard

import android.app.Activity
import android.view.View
import lib.widget.keyboard.popup.KeyboardHeightPopup

/** The keyboard height measurer of an activity, reporting heights and closing to its own [Listener]. */
class KeyboardHeightProvider(activity: Activity, parent: View) : KeyboardHeightPopup(activity, parent) {

    interface Listener {
        fun onHeightChanged(height: Int)
        fun onClosed()
    }

    fun setListener(listener: Listener?) = setListener(listener?.let {
        object : KeyboardHeightPopup.Listener {
            override fun onKeyboardHeightChanged(height: Int) = it.onHeightChanged(height)
            override fun onKeyboardHidden() = it.onClosed()
        }
    })
}
