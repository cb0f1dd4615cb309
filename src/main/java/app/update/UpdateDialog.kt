/*
 * Displays the update details passed in its arguments and blocks dismissal when the update is
 * forced. label1 sends the user to the store and icon closes the dialog; newInstance writes the
 * argument keys that initView reads.
 */
package app.update

import android.os.Bundle
import android.view.View
import app.R
import app.databinding.DialogConfirmBinding as DialogUpdateBinding
import app.model.AppVersion as UpdateInfo
import common.dialog.BaseBindingDialog
import com.blankj.utilcode.util.ClickUtils

class UpdateDialog : BaseBindingDialog<DialogUpdateBinding>(R.layout.dialog_update) {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A missing or differently typed value casts to null and is bound as it is.
        val update = arguments?.getSerializable("update") as? UpdateInfo
        binding.setStatus(update)
        val isForceUpdate = arguments?.getBoolean("isForceUpdate") ?: false
        binding.setChecked(isForceUpdate)
        // A forced update cannot be closed with back or by touching outside the dialog.
        isCancelable = !isForceUpdate
        try {
            // Taps within 1000 ms of the last one are ignored; a failure to attach the listener is
            // printed and setup continues.
            ClickUtils.applySingleDebouncing(binding.label1, 1000L, View.OnClickListener {
                UpdateTask.goToMarket()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.icon, 1000L, View.OnClickListener {
                dismiss()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(isForceUpdate: Boolean, update: UpdateInfo?): UpdateDialog {
            val bundle = Bundle()
            // These keys must match the ones read in initView.
            bundle.putBoolean("isForceUpdate", isForceUpdate)
            bundle.putSerializable("update", update)
            val dialog = UpdateDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
