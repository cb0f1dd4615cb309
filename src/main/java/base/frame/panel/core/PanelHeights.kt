package base.frame.panel.core

import lib.panel.PanelState

/**
 * The height in pixels of what opens beneath the input bar: the keyboard's as last measured, each
 * panel's as its view gives it. PopupPanel fills them; 0 while unknown.
 */
object PanelHeights {
    private val heights = HashMap<PanelState, Int>()

    internal fun set(state: PanelState, height: Int) {
        heights[state] = height
    }

    fun voiceHeight(): Int = heights[PanelState.VOICE] ?: 0

    fun inputHeight(): Int = heights[PanelState.INPUT_MOTHOD] ?: 0

    fun expressionHeight(): Int = heights[PanelState.EXPRESSION] ?: 0

    fun giftHeight(): Int = heights[PanelState.GIFT] ?: 0
}
