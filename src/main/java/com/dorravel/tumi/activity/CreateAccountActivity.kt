/*
 * Registration screen bound to LoginViewModel. One control sends a verification code to the number
 * made from the selected area code and the typed input. Another control checks three fields and
 * then calls createAccount. When the returned LiveData emits, this screen closes and
 * FillInfoActivity opens with the returned profile fields.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.lifecycle.ViewModelLazy
import app.databinding.ActivityCreateAccountBinding
import app.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity

class CreateAccountActivity : BaseBindingAdaptActivity<ActivityCreateAccountBinding>(R.layout.activity_create_account) {
    /**
     * Scoped to this activity's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    private val viewModel by ViewModelLazy(
        LoginViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.setViewModel(viewModel)
        mBinding.titleText.text = viewModel.getPolicyText()
        // Without LinkMovementMethod, the links in the policy text would not respond to taps.
        mBinding.titleText.movementMethod = LinkMovementMethod.getInstance()
        // 发送验证码
        mBinding.sendCodeView.setOnClickListener {
            if (TextUtils.isEmpty(mBinding.passwordInput.text)) {
                ToastUtils.showShort(getString(R.string.input_phone_number))
                return@setOnClickListener
            }
            with(mBinding.sendCodeView) {
                // The number is the area code concatenated directly with the field text. For
                // example, area code "+1" and input "5550100" give "+15550100".
                sendCode(mBinding.areaCheckView.areaCode + mBinding.passwordInput.text, "a")
            }
        }
        try {
            ClickUtils.applySingleDebouncing(mBinding.areaCodeText, 1000L) {
                validateAndRegister()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun validateAndRegister() {
        // The checks run in order, and the first empty field shows its toast and returns, so at
        // most one message appears per tap.
        if (TextUtils.isEmpty(mBinding.passwordInput?.text)) {
            ToastUtils.showShort(getString(R.string.input_phone_number))
            return
        }
        if (TextUtils.isEmpty(mBinding.phoneInput?.text)) {
            ToastUtils.showShort(getString(R.string.enter_verification_code))
            return
        }
        if (TextUtils.isEmpty(mBinding.codeInput?.text)) {
            ToastUtils.showShort(R.string.input_password)
            return
        }
        // Observation is tied to this activity's lifecycle. Null profile fields are replaced with
        // empty strings before they are passed to FillInfoActivity.
        viewModel.createAccount(mBinding.areaCheckView.areaCode, mBinding.areaCheckView.locale).observe(this) {
            finish()
            FillInfoActivity.start(
                it.nickName ?: "",
                it.userHeader ?: "",
                it.sex ?: "",
                it.age ?: ""
            )
        }
    }
}
