package core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtils {
    /** [timeMillis] as a local date, "yyyy-MM-dd" unless another [pattern] is given. */
    @JvmStatic
    @JvmOverloads
    fun format(timeMillis: Long, pattern: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
