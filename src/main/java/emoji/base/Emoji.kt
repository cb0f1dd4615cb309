package emoji.base

/**
 * An emoji as the chat inserts it: its text (one or more code points).
 */
interface Emoji {
    val text: String
}
