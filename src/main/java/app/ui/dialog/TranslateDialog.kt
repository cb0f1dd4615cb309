package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.dorravel.tumi.R
import lib.common.ext.dp

/**
 * The translate button of a call: a line to type a message, sent translated to the peer, and the
 * switch that translates on its own; the switch is off while no translation applies.
 */
object TranslateDialog {

    fun show(
        context: Context,
        isAutoTranslate: Boolean,
        isTranslateEnabled: Boolean,
        onAutoTranslateChange: (Boolean) -> Unit,
        onSend: (String) -> Unit
    ): Dialog {
        val auto = CheckBox(context).apply {
            setText(R.string.auto_translate)
            isChecked = isAutoTranslate
            isEnabled = isTranslateEnabled
            setOnCheckedChangeListener { _, checked -> onAutoTranslateChange(checked) }
        }
        val input = EditText(context).apply { setHint(R.string.translate_hint) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(20), dp(20), 0)
            addView(auto)
            addView(input)
        }
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(R.string.send) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) onSend(text)
            }
            .show()
    }
}
