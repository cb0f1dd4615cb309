package base.util.state

import com.blankj.utilcode.util.AppUtils

object AppState {
    /** True while the app is in front of the user. */
    fun isActive(): Boolean = AppUtils.isAppForeground()
}
