/*
 * Account security screen that routes to phone binding or verification, to password change, and to
 * account deletion. The phone number view follows the user live events, so it updates whenever the
 * session user changes while this screen is observed. Deletion goes through a confirm dialog and
 * then a coroutine that calls the delete API off the main thread before clearing local state.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.databinding.TitleFrameBinding
import app.session.UserLiveEvents
import app.session.UserSession
import app.bootstrap.AppConfigStore
import app.api.ApiClient
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import lib.common.cache.MessageCacheManager
import lib.common.dialog.DialogHelper
import core.common.coroutine.CoroutineUtils
import io.common.base.BaseBindingAdaptActivity

class AccountSecurityActivity: BaseBindingAdaptActivity<TitleFrameBinding>(R.layout.activity_account_security) {

    override fun initView(savedInstanceState: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding().frameContent, 1000) {
                val user = UserSession.getOrLoadUser()
                // If no user loads or the phone number is null or empty, the user goes to bind a
                // phone. Otherwise they go to verify the existing number.
                navigateTo(if(TextUtils.isEmpty(user?.userTel)) BindPhoneActivity::class.java else VerifyPhoneActivity::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding().hintView, 1000) {
                navigateTo(ModifyPwdActivity::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The observer is bound to this activity's lifecycle. A null user sets the text to null,
        // which clears the number shown.
        UserLiveEvents.observeUser(this) {
            binding().countView.text = it?.userTel
        }

        try {
            ClickUtils.applySingleDebouncing(binding().captionView, 1000) {
                val dialog = DialogHelper.showConfirm(
                    title = getString(R.string.delete_account),
                    content = getString(R.string.account_delete_warning),
                    cancelText = getString(R.string.text_cancel),
                    confirmText = getString(R.string.delete)
                ) { dialog ->
                    dialog.dismiss()
                    // Steps run in order: loading stays visible until the IO call returns. Then
                    // the session is logged out, stored accounts are cleared, the login screen is
                    // opened and the message cache is cleared last.
                    CoroutineUtils.launch(lifecycleScope) {
                        showLoading()
                        CoroutineUtils.runOnIo(io = {
                            ApiClient.instance.apiService.deleteAccount()
                        })
                        hideLoading()
                        UserSession.logout()
                        AppConfigStore.INSTANCE.clearAccounts()
                        navigateTo(PrepareLoginActivity::class.java)
                        MessageCacheManager.clear()
                    }
                }
                // showConfirm returns a nullable dialog, so show is skipped when it returns null.
                dialog?.show()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
