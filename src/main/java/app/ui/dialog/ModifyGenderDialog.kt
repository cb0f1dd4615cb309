/*
 * Lets the user pick a gender from a radio group and saves it. The radio listener stores the
 * checked option as a string code in gender, "1" for R.id.boy and "0" for R.id.girl. Confirming
 * with no choice shows a toast. Otherwise it launches a coroutine that calls UserTask.updateSex
 * and then dismisses. The close icon dismisses without saving.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.RadioChoiceBinding
import app.session.UserTask
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import io.common.widget.shape.view.ShapedTextView
import lib.common.dialog.BindingDialog
import core.common.coroutine.CoroutineUtils

class ModifyGenderDialog : BindingDialog<RadioChoiceBinding>(R.layout.dialog_modify_gender) {

    /**
     * Stays empty until a radio button is checked, which is what the confirm check tests for.
     */
    private var gender = ""

    override fun init(view: View, savedInstanceState: Bundle?) {
        val onClose: (ImageView) -> Unit = {
            dismiss()
        }
        try {
            // A 1000 ms debounce stops rapid taps from re-triggering; anything thrown while
            // registering is printed and swallowed, leaving the icon without a listener.
            ClickUtils.applySingleDebouncing(binding.iconView, 1000L, View.OnClickListener { onClose(it as ImageView) })
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        binding.choiceGroup.setOnCheckedChangeListener { group, checkedId ->
            onGenderChanged(group, checkedId)
        }

        val onConfirm: (ShapedTextView) -> Unit = onConfirm@{
            if (gender.isEmpty()) {
                ToastUtils.showShort(getString(R.string.gender_not_be_empty))
                return@onConfirm
            }
            CoroutineUtils.launchTask(lifecycleScope) {
                // dismiss is reached only after updateSex returns, so the dialog stays open while
                // the update is in progress.
                UserTask.updateSex(gender)
                dismiss()
            }
        }
        try {
            ClickUtils.applySingleDebouncing(binding.actionText, 1000L, View.OnClickListener { onConfirm(it as ShapedTextView) })
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun onGenderChanged(group: RadioGroup, checkedId: Int) {
        // Any other checked id leaves the previous value of gender unchanged.
        when (checkedId) {
            R.id.boy -> gender = "1"
            R.id.girl -> gender = "0"
        }
    }
}
