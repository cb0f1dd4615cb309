/*
 * Change-password screen. A debounced submit checks that the current and new password fields are
 * non-blank, showing a hint toast and stopping otherwise. It then runs the change in a
 * lifecycle-bound coroutine between showing and hiding a loading indicator, and closes the screen.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding.PasswordBaseBinding
import app.session.UserTask
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity
import common.coroutine.ktx.launchTask

class ModifyPwdActivity : BaseBindingAdaptActivity<PasswordBaseBinding>(R.layout.activity_change_password) {

    override fun initViews(savedInstanceState: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(mBinding.submitText, 1000L) {
                val currentPwd = mBinding.firstInput.text
                if (currentPwd.isNullOrBlank()) {
                    ToastUtils.showShort(R.string.input_current_password_hint)
                    // return@applySingleDebouncing leaves only this lambda; no request is sent.
                    return@applySingleDebouncing
                }

                val newPwd = mBinding.secondInput.text
                if (newPwd.isNullOrBlank()) {
                    ToastUtils.showShort(R.string.input_new_password_again)
                    return@applySingleDebouncing
                }

                // lifecycleScope ties the coroutine to this activity's lifecycle.
                lifecycleScope.launchTask {
                    showLoading()
                    // Both fields are read again here, so the text sent is whatever the inputs
                    // hold when the coroutine runs.
                    UserTask.changePassword(
                        mBinding.firstInput.text.toString(),
                        mBinding.secondInput.text.toString()
                    )
                    // hideLoading and finish run only if changePassword returns without throwing.
                    hideLoading()
                    finish()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
