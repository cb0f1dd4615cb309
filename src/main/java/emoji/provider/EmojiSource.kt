package emoji.provider

import emoji.items.EmojiItem

/**
 * The emojis the emoji panel offers: the Unicode emoticons block (U+1F600 to U+1F64F), in code
 * point order.
 */
object EmojiSource {
    private const val FIRST = 0x1F600
    private const val LAST = 0x1F64F

    private val emojis: List<EmojiItem> by lazy {
        (FIRST..LAST).map { EmojiItem(String(Character.toChars(it))) }
    }

    fun get(): List<EmojiItem> = emojis
}
