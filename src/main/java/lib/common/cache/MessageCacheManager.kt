package lib.common.cache

import android.app.Activity
import com.blankj.utilcode.util.AppUtils

/**
 * The stack of the app's live activities, fed by the lifecycle tracker: the current activity,
 * whether the app runs, is in front or has a call screen open, and clearing the stack after a login
 * or logout has opened its next screen.
 */
object MessageCacheManager {
    /** Class names of the call screens' base classes. */
    private val callScreens = setOf("BaseCallActivity", "BaseMatchActivity")

    private val activities = mutableListOf<Activity>()

    @JvmStatic
    fun addActivity(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    @JvmStatic
    fun getActivities(): List<Activity> = activities.toList()

    /** The most recently created activity that is still alive. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = activities.lastOrNull { !it.isFinishing }

    @JvmStatic fun isForeground(): Boolean = AppUtils.isAppForeground()

    /** Whether the app was already running: a live activity besides the newest one. */
    @JvmStatic fun isRunning(): Boolean = activities.dropLast(1).any { !it.isFinishing }

    /** True while a call screen (a call or a match) is open. */
    @JvmStatic
    fun isCalling(): Boolean = activities.any { activity ->
        generateSequence<Class<*>>(activity.javaClass) { it.superclass }.any { it.simpleName in callScreens }
    }

    /** A call stays connected while its screen is open, also with the app in the background. */
    @JvmStatic fun isConnected(): Boolean = isCalling()

    /**
     * Finishes every activity on the stack. Called right after starting the next screen, which is
     * not on the stack yet, so that screen stays.
     */
    @JvmStatic
    fun clear() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    @JvmStatic fun clearCache() = clear()

    @JvmStatic fun onLoginSuccess() = clear()
}
