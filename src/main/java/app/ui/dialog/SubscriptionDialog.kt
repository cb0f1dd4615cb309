/*
 * Presents a paid option and a VIP alternative in one dialog. The primary button calls the
 * country-week endpoint on the IO dispatcher, stores the returned balance and matchWeek in
 * UserSession, then closes the dialog and runs resultBlock. The secondary button opens a
 * VipDialogFragment whose callback closes this dialog. A user observer also closes the dialog once
 * VIP text is present or the user's isMatchWeekReached flag is false.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.databinding.DetailBinding
import app.session.UserLiveEvents
import app.session.UserSession
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.common.dialog.BindingDialog
import lib.common.dialog.DialogHelper
import lib.common.ext.launchSafely

class SubscriptionDialog(
    val resultBlock: () -> Unit
) : BindingDialog<DetailBinding>(R.layout.dialog_subscription) {

    override fun init(view: View, savedInstanceState: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding.primaryButton, 1000L) {
                // A refusal (111101: coins short) is the balance prompt's, not a crash; loading ends either way.
                lifecycleScope.launchSafely(completeBlock = { DialogHelper.dismissLoading() }, block = {
                    DialogHelper.showLoading()
                    withContext(Dispatchers.IO) {
                        // UserSession is written only after this call returns, so a failed request
                        // leaves the stored balance and matchWeek unchanged.
                        val countryWeek = ApiClient.instance.apiService.getCountryWeek()
                        UserSession.setUserMoney(countryWeek.userMoney)
                        UserSession.modifyCurrentUser {
                            it.matchWeek = countryWeek.matchWeek
                        }
                    }
                    dismiss()
                    resultBlock()
                    DialogHelper.dismissLoading()
                })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        UserLiveEvents.observeUser(this) {
            // A null user closes the dialog only through the VIP check, because a null flag
            // compared with false is not a match.
            if (UserSession.hasVipText() || it?.isMatchWeekReached == false) {
                try {
                    dismiss()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        binding.leftIcon.setOnClickListener {
            dismiss()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.secondaryButton, 1000L) {
                // The VIP fragment is shown with childFragmentManager, so it is nested in this
                // dialog, and its callback closes this dialog along with it.
                VipDialogFragment(VipDialogFragment.VipPrivilege.RegionalFree.code) {
                    dismiss()
                }.show(childFragmentManager)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
