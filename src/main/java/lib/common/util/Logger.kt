package lib.common.util

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import java.util.UUID

/**
 * The app's log and its small resource helpers: strings, colours, dp sizes, the status bar height,
 * the top activity and cache file names.
 */
object Logger {
    private const val TAG = "Tumi"

    /** Whether log lines are printed; on until the app's start decides. */
    @JvmStatic var enabled = true

    @JvmStatic
    @JvmOverloads
    fun log(message: String?, tag: String = TAG) {
        if (enabled) Log.d(tag, message.toString())
    }

    @JvmStatic fun debug(message: String?) = log(message)
    @JvmStatic fun info(message: String?) {
        if (enabled) Log.i(TAG, message.toString())
    }
    @JvmStatic fun warn(message: String?) {
        if (enabled) Log.w(TAG, message.toString())
    }

    /** A log printer whose lines carry [tag]. */
    @JvmStatic fun tag(tag: String): Printer = Printer(tag)

    class Printer(private val tag: String) {
        /** Logs the messages, one line each. */
        fun debug(vararg messages: String?) = messages.forEach { log(it, tag) }
        fun info(message: String?) = debug(message)
        fun print(message: Any?) = debug(message?.toString())
        fun log(message: String?) = debug(message)
        fun json(json: String?) = debug(json)
        fun a(message: String?) = debug(message)
        fun warn(message: String?) {
            if (enabled) Log.w(tag, message.toString())
        }
        fun error(message: String?) {
            if (enabled) Log.e(tag, message.toString())
        }
    }

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any?): String = StringUtils.getString(resId, *args)

    @JvmStatic
    fun format(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ColorUtils.getColor(resId)

    @JvmStatic fun dp(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())
    @JvmStatic fun dpToPx(dp: Int): Int = dp(dp)
    @JvmStatic fun dp2px(dp: Int): Int = dp(dp)

    @JvmStatic fun statusBarHeight(): Int = BarUtils.getStatusBarHeight()

    /** The activity on top of the app's stack, if it is a FragmentActivity. */
    @JvmStatic
    fun currentActivity(): FragmentActivity? = ActivityUtils.getTopActivity() as? FragmentActivity

    /** The backend's address, which also serves the app's static images. */
    @JvmStatic fun getHost(): String = app.api.ApiClient.getBaseUrl()

    /** The path, under [getHost], of the app's static image number [index]. */
    @JvmStatic fun getPath(index: Int): String = "oss/images/$index"

    @JvmStatic fun getCacheDir(context: Context): String = context.cacheDir.absolutePath

    /** A new file name for an image that is about to be uploaded. */
    @JvmStatic fun fileName(context: Context): String = "${context.packageName}_${UUID.randomUUID()}.jpg"

    /** A new file in the cache folder to save an image to. */
    @JvmStatic fun path(context: Context): String = "${getCacheDir(context)}/${fileName(context)}"

}
