package emoji.items

import emoji.base.Emoji

/**
 * One entry of the emoji panel's grid.
 */
data class EmojiItem(override val text: String) : Emoji
