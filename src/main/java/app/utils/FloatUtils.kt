package app.utils

import kotlin.math.abs

object FloatUtils {
    /** True when [a] and [b] differ by less than float rounding. */
    @JvmStatic
    fun isEqual(a: Float, b: Float): Boolean = abs(a - b) < 1e-6f
}
