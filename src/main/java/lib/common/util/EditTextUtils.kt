@file:JvmName("EditTextUtils")

package lib.common.util

import android.text.TextWatcher
import android.widget.TextView

/** Adds [watcher] to [view] and returns it, to remove it later. */
fun addTextWatcher(view: TextView, watcher: TextWatcher): TextWatcher {
    view.addTextChangedListener(watcher)
    return watcher
}
