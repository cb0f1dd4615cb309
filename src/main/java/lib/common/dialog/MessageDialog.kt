package lib.common.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A plain message with an OK button that closes it; an empty title shows no title row. */
class MessageDialog(context: Context, title: CharSequence?, message: CharSequence?) : AlertDialog(context) {
    init {
        if (!title.isNullOrEmpty()) setTitle(title)
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
