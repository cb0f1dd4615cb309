package common.util

/** Receives the text of an input each time it changes. */
fun interface TextCallback {
    fun onText(charSequence: CharSequence)
}
