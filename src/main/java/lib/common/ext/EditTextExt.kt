@file:JvmName("EditTextExt")

package lib.common.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Calls [block] with the text after every change; returns the watcher, to remove it later. */
fun TextView.onTextChanged(block: (Editable?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = block(s)
    }
    addTextChangedListener(watcher)
    return watcher
}
