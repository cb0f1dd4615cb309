/*
 * Shows a VIP reminder at most once per calendar day to users without VIP text, and records
 * today's date in the user config when the view is built. The submit button replaces the reminder
 * with the subscription dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.bootstrap.AppConfigStore
import app.databinding.BaseActionBinding
import app.session.UserSession
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import lib.base.ui.BaseDialog

class VipRemindDialogFragment : BaseDialog<BaseActionBinding>(R.layout.dialog_vip_remmind) {

    override fun initView(view: View, bundle: Bundle?) {
        AppConfigStore.INSTANCE.updateUserConfig {
            it.showVipRemind = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
        }
        kotlin.runCatching { ClickUtils.applySingleDebouncing(mBinding.avatar, 1000L) { dismiss() } }.onFailure { it.printStackTrace() }
        kotlin.runCatching { ClickUtils.applySingleDebouncing(mBinding.submitButton, 1000L) { dismiss(); VipDialogFragment().showDialog() } }.onFailure { it.printStackTrace() }
    }

    override fun show(manager: FragmentManager) {
        // Dates are compared as yyyy-MM-dd strings in device local time, so a reminder shown late
        // in the day allows another one right after local midnight.
        if (!UserSession.hasVipText() &&
            AppConfigStore.userConfig().showVipRemind != TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
        ) {
            super.show(manager)
        }
    }
}
