package app.helper

import android.graphics.Color

/** How a match percentage is shown in the chat header. */
object PercentageUtils {
    @JvmStatic
    fun getName(percent: Int): String = "$percent%"

    /** Grey below 30, orange below 70, pink from 70 on. */
    @JvmStatic
    fun getColor(percent: Int): Int = when {
        percent < 30 -> Color.parseColor("#999999")
        percent < 70 -> Color.parseColor("#FF9800")
        else -> Color.parseColor("#E5365A")
    }
}
