/*
 * Lets the signed-in user bind a phone number by requesting a verification code and then
 * confirming it. Both buttons build the phone string the same way, from the area code in areaCheck
 * joined with the number typed in emailInput. That string goes both to the code sender and to
 * UserTask.bindPhone. When the loaded user has no phone yet, the confirm button and title switch
 * to the bind-new-phone texts. On confirmation the screen shows loading, waits for the bind call
 * and then closes.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.TitleFormBinding
import app.session.UserSession
import app.session.UserTask
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.widget.SendCodeView
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity
import common.coroutine.ktx.launchTask

class BindPhoneActivity : BaseBindingAdaptActivity<TitleFormBinding>(R.layout.activity_bind_phone) {

    override fun setupViews(savedInstanceState: Bundle?) {
        // An empty or null userTel, including when no user is loaded and the safe call yields
        // null, selects the first-binding labels; otherwise the layout defaults stay.
        if (TextUtils.isEmpty(UserSession.getOrLoadUser()?.userTel)) {
            binding.confirmButton.setText(R.string.text_confirm_)
            binding.titleText.setText(R.string.bind_new_phone)
        }
        try {
            ClickUtils.applySingleDebouncing(binding.sendCodeButton, 1000L, View.OnClickListener { view ->
                val sendCodeView = view as SendCodeView
                if (TextUtils.isEmpty(binding.emailInput.text)) {
                    ToastUtils.showShort(R.string.enter_phone_number)
                    return@OnClickListener
                }
                // The parts are joined with no separator, so area code "44" and input "7700" give
                // "447700".
                sendCodeView.sendCode(binding.areaCheck.areaCode + binding.emailInput.text, "f")
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.confirmButton, 1000L, View.OnClickListener {
                if (TextUtils.isEmpty(binding.emailInput.text)) {
                    ToastUtils.showShort(R.string.enter_phone_number)
                    return@OnClickListener
                }
                // nameInput carries the verification code here; both checks show a toast and stop
                // before any network call.
                if (TextUtils.isEmpty(binding.nameInput.text)) {
                    ToastUtils.showShort(R.string.enter_verification_code_hint)
                    return@OnClickListener
                }
                // dismissLoading and finish run only after bindPhone returns without throwing.
                lifecycleScope.launchTask {
                    showLoading()
                    UserTask.bindPhone(binding.nameInput.text.toString(), binding.areaCheck.areaCode + binding.emailInput.text, "f")
                    dismissLoading()
                    finish()
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
