package app.base

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

/** The running application and its identity, for code that has no context at hand. */
object AppContext {
    @JvmStatic fun getApp(): Application = Utils.getApp()

    @JvmStatic fun getContext(): Application = getApp()

    @JvmStatic val packageName: String get() = getApp().packageName

    @JvmStatic fun getVersionName(): String = AppUtils.getAppVersionName()
}
