/*
 * Checks in a coroutine for a daily award and, only when the server reports one, stores the
 * returned balance in the session before showing a confirmation dialog whose single button closes
 * it.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.api.ApiClient
import app.databinding.ShapedButtonBinding
import app.session.UserSession
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import core.common.coroutine.CoroutineUtils
import lib.base.ui.BaseDialog

class DailyVipDialogFragment : BaseDialog<ShapedButtonBinding>(R.layout.dialog_daily_vip) {

    companion object {
        fun check(fragmentMgr: FragmentManager) {
            CoroutineUtils.launch(CoroutineUtils.scope()) {
                val result = ApiClient.instance.apiService.getDayAward()
                // When isAward is false nothing is shown and the stored balance is left unchanged.
                if (result.isAward) {
                    UserSession.setUserMoney(result.userMoney)
                    DailyVipDialogFragment().show(fragmentMgr)
                }
            }
        }
    }

    override fun initView(view: View, bundle: Bundle?) {
        kotlin.runCatching { ClickUtils.applySingleDebouncing(mBinding.submitButton, 1000L) { dismiss() } }.onFailure { it.printStackTrace() }
    }
}
