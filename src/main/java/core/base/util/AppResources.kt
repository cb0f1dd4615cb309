package core.base.util

import android.app.Activity
import androidx.annotation.StringRes
import lib.common.cache.MessageCacheManager
import lib.common.util.Logger

fun stringOf(@StringRes resId: Int, vararg args: Any?): String = Logger.getString(resId, *args)

/** The activity in front, or null when the app has none. */
fun topActivity(): Activity? = MessageCacheManager.getCurrentActivity()
