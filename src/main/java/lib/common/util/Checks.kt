/*
 * Null-safe emptiness checks; text of only blanks counts as having no text.
 */
package lib.common.util

fun Collection<*>?.hasItems(): Boolean = !isNullOrEmpty()

fun CharSequence?.hasText(): Boolean = !isNullOrBlank()
