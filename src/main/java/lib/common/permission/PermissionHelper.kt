/*
 * Checks runtime permissions and requests them, reporting the outcome through a LiveData. When
 * everything wanted is already granted, request returns a LiveData that already holds true and
 * launches nothing. Otherwise it registers a one-off launcher under a unique key and launches it.
 * In the callback it unregisters the launcher, decides the result and, when the request was
 * refused and a rationale is given, shows a dialog that leads to the app's settings. The other
 * request overloads and aliases all end in the FragmentActivity version.
 */
package lib.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import lib.common.dialog.DialogHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions: checks, and requests whose LiveData gets true once all are granted. When a
 * request is refused and a [rationale] is given, a dialog explains it and offers the app's settings.
 */
object PermissionHelper {
    /**
     * Numbers each registration so that overlapping requests get distinct registry keys, such as
     * permissions#1 and permissions#2.
     */
    private val requestCount = AtomicInteger()
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun checkPermissions(context: Context, permissions: Array<String>): Boolean = hasPermissions(context, permissions)

    /** Requests [permissions], with the storage ones too when [withStorage]. */
    @JvmStatic
    @JvmOverloads
    fun request(
        activity: FragmentActivity,
        permissions: Array<String>,
        rationale: String? = null,
        withStorage: Boolean = false,
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // The storage permissions are appended, not merged, so a permission in both arrays appears
        // twice in the launched array.
        val wanted = if (withStorage) permissions + storage else permissions
        if (hasPermissions(activity, wanted)) {
            result.value = true
            return result
        }
        // Declared first so the callback can unregister its own launcher. Registering on the
        // registry directly, rather than through registerForActivityResult, also works after the
        // activity has started.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions#${requestCount.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            launcher?.unregister()
            // A permission counts as granted if the result map says so or a fresh check does. This
            // covers entries the map leaves out.
            val granted = wanted.all { grants[it] == true || hasPermissions(activity, arrayOf(it)) }
            if (!granted && rationale != null) {
                DialogHelper.showDialog(activity, message = rationale, onConfirm = {
                    it.dismiss()
                    AppUtils.launchAppDetailsSettings()
                })
            }
            result.value = granted
        }
        launcher.launch(wanted)
        return result
    }

    @JvmStatic
    @JvmOverloads
    fun request(fragment: Fragment, permissions: Array<String>, rationale: String? = null, withStorage: Boolean = false) =
        request(fragment.requireActivity(), permissions, rationale, withStorage)

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, rationale: String? = null, withStorage: Boolean = false) =
        request(activity, permissions, rationale, withStorage)

    @JvmStatic
    fun requestPermission(activity: FragmentActivity, permissions: Array<String>, rationale: String?) =
        request(activity, permissions, rationale)
}
