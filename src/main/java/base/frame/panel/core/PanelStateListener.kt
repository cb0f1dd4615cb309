package base.frame.panel.core

/**
 * Told by the input bar which panel it has just opened, or that it closed them all.
 */
interface PanelStateListener {
    fun onInputMethod()
    fun onVoicePanel()
    fun onGiftPanel()
    fun onExpressionPanel()
    fun onPanelClosed()
}
