package common.util

/** Receives a text as it is typed. */
fun interface TextCallback {
    fun onText(text: CharSequence?)
}
