package lib.common.ext

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** True for a value that is there: not null, and not blank for text. */
fun hasValue(value: Any?): Boolean = when (value) {
    null -> false
    is CharSequence -> value.isNotBlank()
    else -> true
}
