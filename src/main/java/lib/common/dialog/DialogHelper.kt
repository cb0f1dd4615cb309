package lib.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.blankj.utilcode.util.ThreadUtils
import com.dorravel.tumi.R
import core.base.dialog.AppDialog
import core.base.dialog.DialogService
import core.base.util.stringOf
import core.base.util.topActivity

/**
 * Shows the app's dialogs through the DialogService the application registers: alerts, bottom
 * lists and the loading spinner. Without a context the activity in front is used; with none, or
 * no service, nothing is shown and null is returned.
 */
object DialogHelper {
    private var service: DialogService? = null

    private val dismissOnly: (DialogInterface) -> Unit = { it.dismiss() }

    @JvmStatic
    fun setDialogProvider(provider: DialogService) {
        service = provider
    }

    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Context? = topActivity(), message: String? = null): Dialog? {
        // Callers on a worker thread (coroutines on IO) get it shown on the main thread.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread { service?.showLoading(context, message) }
            return null
        }
        return service?.showLoading(context, message)
    }

    @JvmStatic fun show(): Dialog? = showLoading()

    @JvmStatic
    fun dismissLoading() {
        if (!ThreadUtils.isMainThread()) ThreadUtils.runOnUiThread { service?.dismiss() }
        else service?.dismiss()
    }

    @JvmStatic fun hideLoading() = dismissLoading()
    @JvmStatic fun hide() = dismissLoading()
    @JvmStatic fun dismiss() = dismissLoading()
    @JvmStatic fun reset() = dismissLoading()

    /** An alert with a confirm and a cancel button; each closes it unless given its own action. */
    fun showDialog(
        context: Context? = topActivity(),
        title: String? = null,
        message: CharSequence? = null,
        confirmText: String = stringOf(R.string.confirm),
        cancelText: String = stringOf(R.string.text_cancel),
        onConfirm: (DialogInterface) -> Unit = dismissOnly,
        onCancel: (DialogInterface) -> Unit = dismissOnly,
    ): AppDialog? = service?.showAlert(context, title, message, confirmText, cancelText, onConfirm, onCancel)

    /** An alert whose left button cancels with [onLeft] and whose right button confirms with [onRight]. */
    fun showAlert(
        context: Context? = topActivity(),
        message: CharSequence?,
        leftText: String = stringOf(R.string.text_cancel),
        rightText: String = stringOf(R.string.confirm),
        onLeft: (DialogInterface) -> Unit = dismissOnly,
        onRight: (DialogInterface) -> Unit = dismissOnly,
    ): AppDialog? = showDialog(context, null, message, rightText, leftText, onRight, onLeft)

    /** A titled question; [onConfirm] runs on the confirm button. */
    fun showConfirm(
        context: Context? = topActivity(),
        title: String?,
        content: CharSequence?,
        cancelText: String = stringOf(R.string.text_cancel),
        confirmText: String = stringOf(R.string.confirm),
        onConfirm: (DialogInterface) -> Unit,
    ): AppDialog? = showDialog(context, title, content, confirmText, cancelText, onConfirm)

    fun show(
        activity: Activity?,
        title: String?,
        message: CharSequence?,
        leftText: String,
        rightText: String,
        onLeftClick: (DialogInterface) -> Unit = dismissOnly,
        onRightClick: (DialogInterface) -> Unit = dismissOnly,
    ): AppDialog? = showDialog(activity, title, message, rightText, leftText, onRightClick, onLeftClick)

    /** A bottom list of [items]; [onItemSelected] gets the tapped index. */
    fun showListDialog(
        context: Context? = topActivity(),
        items: Array<out CharSequence>,
        onItemSelected: (DialogInterface, Int) -> Unit,
    ): Dialog? = service?.showListSheet(context, arrayOf(*items), onItemSelected)

    fun showItemsDialog(context: Context?, items: Array<out CharSequence>, onItemSelected: (DialogInterface, Int) -> Unit) =
        showListDialog(context, items, onItemSelected)

    fun showItems(context: Context?, items: Array<out CharSequence>, onItemSelected: (DialogInterface, Int) -> Unit) =
        showListDialog(context, items, onItemSelected)

    /** A plain message with an OK button, not yet shown; null without an activity. */
    @JvmStatic
    fun createDialog(activity: Activity?, title: CharSequence?, message: CharSequence?): MessageDialog? =
        activity?.let { MessageDialog(it, title, message) }
}
