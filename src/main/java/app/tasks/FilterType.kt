package app.tasks

/**
 * The match filter, numbered as the server numbers it (match/matchFilter ids): 0 both, 1 girls,
 * 2 boys. Verified marks a call the server set up for the user rather than one found by a filter.
 */
enum class FilterType(val value: Int) {
    Both(0), Girl(1), Boy(2), Verified(3);

    val code: Int get() = value

    companion object {
        /** An unknown value counts as Both. */
        @JvmStatic
        fun fromValue(value: Int): FilterType = values().firstOrNull { it.value == value } ?: Both

        @JvmStatic
        fun fromIndex(index: Int): FilterType = fromValue(index)
    }
}
