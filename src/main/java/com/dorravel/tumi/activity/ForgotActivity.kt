/*
 * Resets a password using a phone verification code. One debounced button sends the code to the
 * area code joined with the number. Another button checks three fields and calls
 * LoginViewModel.updatePassword. The user returned by that call is handled like a login, routing
 * either to the home screen or to profile completion.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import app.cache.PreferenceStore
import app.databinding.ActivityForgotPwdBinding
import app.session.User
import app.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity
import lib.common.cache.MessageCacheManager

class ForgotActivity : BaseBindingAdaptActivity<ActivityForgotPwdBinding>(R.layout.activity_forgot_pwd) {

    private val viewModel: LoginViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.setViewModel(viewModel)

        try {
            ClickUtils.applySingleDebouncing(mBinding.sendCodeButton, 1000L) {
                // The phone field is also checked here, not only in submit(), because the code can
                // be requested before anything is submitted.
                if (TextUtils.isEmpty(mBinding.phone.text)) {
                    ToastUtils.showShort(getString(R.string.input_phone_number))
                    return@applySingleDebouncing
                }
                val areaCode: String = mBinding.areaCheck.areaCode
                val phone = mBinding.phone.text
                // The area code and the number are concatenated with no separator, and "c" is
                // passed to sendCode unchanged.
                mBinding.sendCodeButton.sendCode(areaCode + phone, "c")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.submitButton, 1000L) {
                submit()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the user emitted by updatePassword; PreferenceStore.update() runs before either
     * branch opens a screen.
     */
    private fun onLoginResult(user: User) {
        PreferenceStore.update()

        // When isProfileComplete is true, the user goes home and the message cache is cleared.
        // Otherwise FillInfoActivity opens, with null profile fields passed as empty strings.
        if (viewModel.isProfileComplete(user)) {
            startActivity(HomeActivity::class.java)
            MessageCacheManager.clear();
        } else {
            FillInfoActivity.start(
                user.nickName.orEmpty(),
                user.userHeader.orEmpty(),
                user.sex.orEmpty(),
                user.age.orEmpty(),
            )
        }
    }

    private fun submit() {
        if (TextUtils.isEmpty(mBinding.phone.text)) {
            ToastUtils.showShort(getString(R.string.input_phone_number))
            return
        }

        // phoneInput is checked with the verification-code message and codeInput with the password
        // message; only codeInput's text is sent, as the first argument to updatePassword.
        if (TextUtils.isEmpty(mBinding.phoneInput.text)) {
            ToastUtils.showShort(getString(R.string.enter_verification_code))
            return
        }

        if (TextUtils.isEmpty(mBinding.codeInput.text)) {
            ToastUtils.showShort(R.string.input_password)
            return
        }

        // Only codeInput, the area code and the locale are passed; the phone and phoneInput fields
        // are checked for emptiness but not sent in this call.
        viewModel.updatePassword(
            mBinding.codeInput.text.toString(),
            mBinding.areaCheck.areaCode,
            mBinding.areaCheck.locale,
        ).observe(this) {
            onLoginResult(it);
        }
    }

}
