@file:JvmName("EditTextUtils")

package lib.common.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Adds [watcher] to [view] and returns it, to remove it later. */
fun addTextWatcher(view: TextView, watcher: TextWatcher): TextWatcher {
    view.addTextChangedListener(watcher)
    return watcher
}

/** Adds a watcher that hands [view]'s text to [onChanged] on each change, and returns it. */
fun addTextWatcher(view: TextView, onChanged: (CharSequence) -> Unit): TextWatcher =
    addTextWatcher(view, object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged(s ?: "")
        }
        override fun afterTextChanged(s: Editable?) {}
    })
