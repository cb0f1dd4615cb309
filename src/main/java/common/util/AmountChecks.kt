package common.util

/** True for text that holds a number, such as a paid amount. */
fun String?.isValid(): Boolean = this?.trim()?.toDoubleOrNull() != null
