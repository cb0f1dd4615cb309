package app.util

object StringUtils {
    /** True for text made only of digits, such as a verified account's unit id. */
    @JvmStatic
    fun isNumber(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }
}
