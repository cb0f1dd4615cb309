@file:JvmName("DensityExt")

package lib.common.ext

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/** [dp] density-independent pixels in pixels. */
fun dp(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

/** This many dp in pixels. */
val Int.dp: Int get() = dp(this)

@JvmName("dpOf")
fun Int.dp(): Int = dp(this)

/** The height of the status bar in pixels. */
fun statusBarHeight(): Int = BarUtils.getStatusBarHeight()
