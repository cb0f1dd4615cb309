package core.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/** The dialogs the app layer provides to DialogHelper: a bottom list, an alert and the loading spinner. */
interface DialogService {
    /** A bottom sheet listing [arrays]; a tap reports the item's index. */
    fun showListSheet(
        context: Context?,
        arrays: Array<CharSequence>,
        onItemSelected: ((DialogInterface, Int) -> Unit)?
    ): Dialog?

    fun showAlert(
        context: Context?,
        title: String?,
        content: CharSequence?,
        positiveText: String,
        negativeText: String,
        onConfirm: ((DialogInterface) -> Unit)?,
        onCancel: ((DialogInterface) -> Unit)?
    ): AppDialog?

    fun showLoading(context: Context?, message: String?): Dialog?

    /** Closes the loading spinner. */
    fun dismiss()
}
