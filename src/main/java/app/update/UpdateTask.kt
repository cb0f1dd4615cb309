/*
 * Fetches the app configuration off the main thread, stores it in GlobalVar, then decides whether
 * to report or show an update. Calls run from check or checkUpdate through requestUpdate and
 * getVersion to handleUpdate. The callback receives (has update, description, forced) and returns
 * whether it dealt with the update itself; otherwise UpdateDialog is shown. goToMarket opens the
 * store app and falls back to a web link.
 */
package app.update

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.bootstrap.GlobalVar
import app.base.AppContext
import app.model.ClubSetting
import app.api.ApiClient
import com.blankj.utilcode.util.ToastUtils
import core.common.coroutine.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.AppUtils

class UpdateTask {
    private var isForceUpdate = false

    /**
     * A null setting or a null version ends silently without calling the callback.
     */
    fun handleUpdate(
        activity: AppCompatActivity?,
        setting: ClubSetting?,
        callback: ((Boolean, String, Boolean) -> Boolean)?
    ) {
        if (setting != null) {
            val info = setting.version ?: return
            // "0": no update available
            if (info.status == "0") {
                callback?.invoke(false, info.appDesc ?: "", false)
                return
            }
            // "2": forced update
            isForceUpdate = info.status == "2"
            // A null callback yields null here, so the dialog is shown; for example, status "1"
            // with a callback returning false shows a cancelable dialog.
            val handled = callback?.invoke(true, info.appDesc ?: "", isForceUpdate)
            if (handled == true) {
                return
            }
            activity?.supportFragmentManager?.let {
                UpdateDialog.newInstance(isForceUpdate, info).show(it, "")
            }
        }
    }

    fun getVersion(activity: AppCompatActivity?, callback: ((Boolean, String, Boolean) -> Boolean)?) {
        // Without an activity nothing is requested; the coroutine is bound to the activity's
        // lifecycle.
        activity?.lifecycleScope?.let { scope ->
            CoroutineUtils.launchSafely(scope) {
                val setting = withContext(Dispatchers.IO) {
                    val setting = ApiClient.instance.apiService.getConfiguration("android", AppUtils.getAppVersionName(), AppUtils.getAppPackageName())
                    // The configuration is stored before handleUpdate runs back on the scope's
                    // dispatcher.
                    GlobalVar.updateConfiguration(setting)
                    setting
                }
                handleUpdate(activity, setting, callback)
            }
        }
    }

    fun checkUpdate(activity: AppCompatActivity?) {
        requestUpdate(activity, null)
    }

    fun requestUpdate(activity: AppCompatActivity?, callback: ((Boolean, String, Boolean) -> Boolean)?) {
        getVersion(activity, callback)
    }

    companion object {
        fun check(activity: AppCompatActivity, callback: ((Boolean, String, Boolean) -> Boolean)? = null) {
            // Each call uses a new instance, so isForceUpdate is never shared between checks.
            UpdateTask().requestUpdate(activity, callback)
        }

        fun goToMarket() {
            try {
                var intent = Intent(Intent.ACTION_VIEW)
                // FLAG_ACTIVITY_NEW_TASK is required because the start uses the application
                // context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("market://details?id=" + AppUtils.getAppPackageName())
                // The intent is pinned to the store app package; resolveActivity returns null when
                // that app is not installed.
                intent.setPackage("com.android.vending")
                if (intent.resolveActivity(AppContext.getApp().packageManager) != null) {
                    AppContext.getApp().startActivity(intent)
                } else {
                    // As a fallback, the web URL is used with no package set, so any handler for
                    // https can open it.
                    intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName())
                    // If neither intent resolves, nothing opens and no toast is shown; the toast
                    // appears only when an exception is thrown.
                    if (intent.resolveActivity(AppContext.getApp().packageManager) != null) {
                        AppContext.getApp().startActivity(intent)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastUtils.showShort("You don't have an app market installed, not even a browser! Please go to Google Play to update")
            }
        }
    }
}
