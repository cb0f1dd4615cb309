/*
 * Phone-and-password login screen. On start it wires debounced click handlers, asks the view model
 * to load stored user info, and binds that view model to the layout. When user info or a saved
 * account arrives, it updates the area-code picker. The account dropdown opens and closes as the
 * phone field gains or loses focus. Submitting checks that both fields are non-blank, then
 * observes the view model's login result: a complete profile opens the home screen, and anything
 * else goes to the profile-filling screen.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.bootstrap.AnalyticsTracker
import app.databinding.EditAreaBinding
import app.session.LoginRequest
import app.session.UserSession
import app.ui.AccountDropdown
import app.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.database.AreaDBManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.common.base.BaseBindingAdaptActivity
import lib.common.cache.MessageCacheManager

class LoginActivity :
    BaseBindingAdaptActivity<EditAreaBinding>(R.layout.activity_login) {

    private val viewModel by viewModels<LoginViewModel>()

    // Dropdown of saved accounts anchored to the phone field; picking one fills the form
    private val accountPopup: AccountDropdown by lazy {
        AccountDropdown(this, mBinding.phoneInput).apply {
            setOnAccountSelected { request ->
                val areaCode = request.areaCode
                // The picker changes only when the saved entry has a non-blank area code; the
                // lookup itself uses the entry's locale.
                if (!areaCode.isNullOrBlank()) {
                    mBinding.areaCheck.setAreaCode(
                        AreaDBManager.Companion.areaDao().queryAreaByCode(request.locale))
                }
                mBinding.phoneInput.setText(request.account)
                mBinding.nameInput.setText(request.password)
                KeyboardUtils.hideSoftInput(this@LoginActivity)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bindListeners()
        viewModel.loadUserInfo()
        mBinding.setItem(viewModel)
        // post runs the toggle on a later pass of the main thread's queue, not inside the focus
        // callback.
        mBinding.phoneInput.setOnFocusChangeListener { v, hasFocus ->
            v.post { togglePhonePopup(hasFocus) }
        }
    }

    override fun observeData() {
        // Each emission of stored user info is handled like picking an account, but only the area
        // picker is touched here.
        viewModel.userInfo.observe(this) { request ->
            onAccountSelected(request)
        }
    }

    private fun onAccountSelected(request: LoginRequest) {
        val areaCode = request.areaCode
        if (!areaCode.isNullOrBlank()) {
            mBinding.areaCheck.setAreaCode(
                AreaDBManager.Companion.areaDao().queryAreaByCode(request.locale))
        }
    }

    private fun togglePhonePopup(hasFocus: Boolean) {
        if (hasFocus) {
            accountPopup.showDropdown()
        } else {
            accountPopup.dismissDropdown()
        }
    }

    private fun attemptLogin() {
        val phone = mBinding.phoneInput.text
        // isNullOrBlank rejects null, empty and whitespace-only input, so "   " shows the hint and
        // sends nothing.
        if (phone.isNullOrBlank()) {
            ToastUtils.showShort(getString(R.string.input_phone_number))
            return
        }
        val password = mBinding.nameInput.text
        if (password.isNullOrBlank()) {
            ToastUtils.showShort(getString(R.string.input_password))
            return
        }
        viewModel.login(
            mBinding.areaCheck.areaCode,
            mBinding.areaCheck.locale
        ).observe(this) { user ->
            if (UserSession.isUserComplete(user)) {
                // HomeActivity is opened first, then the message cache is told that login
                // succeeded.
                openActivity(HomeActivity::class.java)
                MessageCacheManager.onLoginSuccess()
            } else {
                // Profile is incomplete: ask the user to fill in the missing details
                val nickName = user?.nickName ?: ""
                val header = user?.userHeader ?: ""
                val sex = user?.sex ?: ""
                val age = user?.age ?: ""
                FillInfoActivity.start(nickName, header, sex, age)
            }
        }
    }

    private fun bindListeners() {
        try {
            // Repeated taps within 1000 ms are ignored. The try covers only registering the
            // listener, so a throw here is printed and the bindings below are still attempted.
            ClickUtils.applySingleDebouncing(mBinding.subtitle, 1000L) {
                openActivity(ForgotActivity::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.title, 1000L) {
                openActivity(CreateAccountActivity::class.java)
                // The registration event is logged after the create-account screen is opened.
                AnalyticsTracker.INSTANCE.logEvent("Submit_registration")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.submit, 1000L) {
                attemptLogin()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
