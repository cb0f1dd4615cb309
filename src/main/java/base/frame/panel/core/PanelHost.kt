package base.frame.panel.core

import lib.panel.PanelState

/**
 * The chat input bar that the panels open beneath. It reports each switch to the state listener,
 * and the offsets to slide to (from the old panel's height to the new one's, negative upwards) to
 * the layout animator.
 */
interface PanelHost {
    fun getPanelHeight(): Int
    fun onKeyboardShown()
    fun onKeyboardHidden()
    fun reset()
    fun setOnInputStateChangedListener(listener: PanelStateListener?)
    fun setOnLayoutAnimatorHandleListener(listener: ((NEXT: PanelState, LAST: PanelState, fromOffset: Float, toOffset: Float) -> Unit)?)
}
