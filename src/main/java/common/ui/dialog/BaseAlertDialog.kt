package common.ui.dialog

import android.content.Context
import androidx.annotation.StyleRes
import core.base.dialog.AppDialog

/** The base of the app's alert dialogs; each returns itself so calls chain. */
abstract class BaseAlertDialog(context: Context, @StyleRes themeResId: Int) : AppDialog(context, themeResId) {
    abstract override fun centerContent(): BaseAlertDialog
    abstract override fun setConfirmText(s: String?): BaseAlertDialog
    abstract override fun hideCancel(): BaseAlertDialog
}
