package lib.panel

/**
 * The actions of the chat input bar: send the typed text, switch translation, pick an image,
 * start a video or a voice call.
 */
interface OnInputPanelEventListener {
    fun onSendText(text: String)
    fun setTranslateEnabled(enabled: Boolean)
    fun onImage()
    fun sendVideo()
    fun sendVoice()
}
