package lib.panel

/**
 * What opens beneath the chat input bar: nothing, the soft keyboard, or one of the panels.
 */
enum class PanelState {
    NONE,
    INPUT_MOTHOD,
    VOICE,
    EXPRESSION,
    GIFT,
}
