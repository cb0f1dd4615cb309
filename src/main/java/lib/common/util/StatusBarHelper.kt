package lib.common.util

import android.app.Activity
import android.graphics.Color
import android.view.Window
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils

/** The status bar styles of the app's screens. */
object StatusBarHelper {
    /** The icon mode each activity had before [apply], for [restore]. */
    private val savedLightModes = java.util.WeakHashMap<Activity, Boolean>()

    /** Dark icons, for a light header. */
    @JvmStatic fun setDarkIcons(activity: Activity) = BarUtils.setStatusBarLightMode(activity, true)

    /** Light icons, for a dark or coloured header. */
    @JvmStatic fun setLightIcons(activity: Activity) = BarUtils.setStatusBarLightMode(activity, false)

    /** The match tab shows video under a see-through bar with light icons. */
    @JvmStatic
    fun applyHomeStyle(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
        setLightIcons(activity)
    }

    /** The other tabs have light pages under a see-through bar with dark icons. */
    @JvmStatic
    fun applyDefaultStyle(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
        setDarkIcons(activity)
    }

    /** Image preview and crop screens are black, with light icons. */
    @JvmStatic
    fun applyPreviewStyle(activity: Activity) {
        BarUtils.setStatusBarColor(activity, Color.BLACK)
        setLightIcons(activity)
    }

    @JvmStatic fun applyCropStyle(activity: Activity) = applyPreviewStyle(activity)

    /** Dark icons over a see-through bar while a full-screen panel is shown; [restore] undoes it. */
    @JvmStatic
    fun apply(activity: Activity) {
        savedLightModes[activity] = BarUtils.isStatusBarLightMode(activity)
        BarUtils.transparentStatusBar(activity)
        setDarkIcons(activity)
    }

    @JvmStatic
    fun restore(activity: Activity) {
        BarUtils.setStatusBarLightMode(activity, savedLightModes.remove(activity) ?: false)
    }

    /** Shows or hides the status bar of the current screen. */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        ActivityUtils.getTopActivity()?.let { BarUtils.setStatusBarVisibility(it, enabled) }
    }

    @JvmStatic fun setTransparent(window: Window) = BarUtils.transparentStatusBar(window)
}
