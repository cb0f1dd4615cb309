/*
 * Displays an insufficient-balance message that the caller passes in, with a close icon and an
 * action button that leads to recharge.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import app.bootstrap.AppNavigator
import app.databinding.ActionButtonBinding
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import lib.base.ui.BaseDialog

class BalanceNotEnoughDialogFragment(private val content: String) :
    BaseDialog<ActionButtonBinding>(R.layout.dialog_call_banlance_not_enough) {

    override fun initView(view: View, bundle: Bundle?) {
        kotlin.runCatching { ClickUtils.applySingleDebouncing(mBinding.icon, 1000L) { dismiss() } }.onFailure { it.printStackTrace() }
        // Dismisses before navigating, so the dialog is gone by the time recharge opens; the 1000L
        // window lets through one tap per second.
        kotlin.runCatching { ClickUtils.applySingleDebouncing(mBinding.actionButton, 1000L) { dismiss(); AppNavigator.openRecharge() } }.onFailure { it.printStackTrace() }
        mBinding.actionText.text = content
    }
}
