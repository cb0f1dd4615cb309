/*
 * start opens a screen, adding a new-task flag when unwrapping the context's ContextWrappers finds
 * no activity. forResult registers a one-off launcher in the activity's result registry under a
 * fresh key and returns LiveData that receives the result. The extension functions forward to
 * both.
 */
package lib.common.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

/** Opens screens from any context: outside an activity the screen starts in a new task. */
object ActivityLauncher {
    /**
     * Gives each forResult registration its own key, such as launch#1 then launch#2, so concurrent
     * requests never share a callback.
     */
    private val requestCount = AtomicInteger()

    @JvmStatic
    @JvmOverloads
    fun start(context: Context, target: KClass<out Activity>, extras: Bundle? = null) {
        val intent = Intent(context, target.java)
        extras?.let { intent.putExtras(it) }
        // Starting an activity from a context with no activity, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context.findActivity() == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens [target] and emits the extras it finishes with, or an empty Bundle, when it closes. */
    fun forResult(activity: FragmentActivity, target: Class<*>, extras: Bundle?): MutableLiveData<Bundle> {
        val result = MutableLiveData<Bundle>()
        var launcher: ActivityResultLauncher<Intent>? = null
        // Registering on the registry directly, without a lifecycle owner, allows calling this at
        // any time, but the launcher must be unregistered by hand.
        launcher = activity.activityResultRegistry.register(
            "launch#${requestCount.incrementAndGet()}",
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The launcher is assigned before any result arrives, so it removes itself after its
            // single result.
            launcher?.unregister()
            // A cancelled or data-less result still emits, as an empty Bundle.
            result.value = it.data?.extras ?: Bundle()
        }
        launcher.launch(Intent(activity, target).apply { extras?.let { putExtras(it) } })
        return result
    }
}

fun Context.launchActivity(target: KClass<out Activity>, extras: Bundle? = null) =
    ActivityLauncher.start(this, target, extras)

fun FragmentActivity.launchForResult(target: Class<*>, extras: Bundle? = null): MutableLiveData<Bundle> =
    ActivityLauncher.forResult(this, target, extras)

/** The activity this context belongs to, if any. */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
