package core.base.dialog

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/** An alert the dialog service shows: its content centred, its confirm label set, its cancel hidden. */
abstract class AppDialog(context: Context, @StyleRes themeResId: Int) : AppCompatDialog(context, themeResId) {
    abstract fun centerContent(): AppDialog
    abstract fun setConfirmText(s: String?): AppDialog
    abstract fun hideCancel(): AppDialog
}
