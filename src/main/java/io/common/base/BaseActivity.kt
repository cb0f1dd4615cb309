package io.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.base.dialog.LoadingManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's base activity: opening other screens, screens that answer with a Bundle, finishing
 * with a result, and the shared loading dialog.
 */
open class BaseActivity : AppCompatActivity() {

    /** Whether the screen may be closed by swiping; screens that must not be left so say false. */
    open fun isSwipeBackEnabled(): Boolean = true

    /** This activity, for the calls that hand an activity or context on. */
    val activity: BaseActivity
        @JvmName("activity") get() = this

    fun getActivity(): BaseActivity = this

    fun currentActivity(): BaseActivity = this

    fun hostActivity(): BaseActivity = this

    val mContext: Context get() = this

    /** Opens [clazz], with [extras] as the intent's extras when given. */
    @JvmOverloads
    fun startActivity(clazz: Class<*>, extras: Bundle? = null) {
        startActivity(Intent(this, clazz).apply { extras?.let { putExtras(it) } })
    }

    @JvmOverloads
    fun openActivity(clazz: Class<*>, extras: Bundle? = null) = startActivity(clazz, extras)

    @JvmOverloads
    fun launchActivity(clazz: Class<*>, extras: Bundle? = null) = startActivity(clazz, extras)

    @JvmOverloads
    fun launch(clazz: Class<*>, extras: Bundle? = null) = startActivity(clazz, extras)

    @JvmOverloads
    fun start(clazz: Class<*>, extras: Bundle? = null) = startActivity(clazz, extras)

    @JvmOverloads
    fun navigateTo(clazz: Class<*>, extras: Bundle? = null) = startActivity(clazz, extras)

    /**
     * Opens [clazz] and emits the extras it finishes with (see [finishWithResult]); a screen closed
     * without a result (back) emits nothing.
     */
    @JvmOverloads
    fun startForResult(clazz: Class<*>, extras: Bundle? = null): LiveData<Bundle> =
        forResult(clazz, extras, onlyOk = true)

    /**
     * Opens [clazz] and emits when it closes, however it closes: its result extras, or an empty
     * Bundle when it gave none.
     */
    @JvmOverloads
    fun launchForResult(clazz: Class<*>, extras: Bundle? = null): LiveData<Bundle> =
        forResult(clazz, extras, onlyOk = false)

    private fun forResult(clazz: Class<*>, extras: Bundle?, onlyOk: Boolean): LiveData<Bundle> {
        val result = MutableLiveData<Bundle>()
        val key = "result#" + nextRequest.getAndIncrement()
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            if (!onlyOk || it.resultCode == Activity.RESULT_OK) {
                result.value = it.data?.extras ?: Bundle()
            }
        }
        launcher.launch(Intent(this, clazz).apply { extras?.let { putExtras(it) } })
        return result
    }

    /**
     * Hands [bundle] back to the screen that opened this one and closes. It closes through
     * Activity.finish itself, so a subclass whose finish() calls this does not loop.
     */
    fun finishWithResult(bundle: Bundle) {
        setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
        super.finish()
    }

    /** Leaves the screen; what a back key overridden to call it then does. */
    fun back() = finish()

    /** Closes through Activity.finish itself, for a subclass whose finish() ends here. */
    fun finishPage() = super.finish()

    @JvmOverloads
    fun showLoading(message: String? = null) {
        LoadingManager.show(this, message)
    }

    fun hideLoading() = LoadingManager.dismiss()

    fun setLoading(loading: Boolean) = if (loading) showLoading() else hideLoading()

    fun dismissLoading() = LoadingManager.dismiss()

    private var released = false

    /**
     * Runs once as the screen goes away: when it pauses while finishing, or at the latest when it
     * is destroyed. Subclasses let go of what they hold here.
     */
    open fun onRelease() {}

    private fun release() {
        if (!released) {
            released = true
            onRelease()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) release()
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private companion object {
        val nextRequest = AtomicInteger()
    }
}
